/*
 * Stand-in for the data-binding runtime's ViewDataBinding, which is not served: the screens name it as a
 * type parameter only and look their views up by id.
 */
package androidx.databinding;

public abstract class ViewDataBinding {
}
