/* Stand-in for the data-binding runtime's DataBindingComponent: a type only; the default component is null. */
package androidx.databinding;

public interface DataBindingComponent {
}
