/*
 * Stand-in for AnyLayer's layer base class (the app imports it under its shrunk name l.a.a.g_2), which
 * is not served: the layer a binder and a click listener receive. p finds a view in the layer's
 * content and j dismisses the layer. per.goweii.anylayer.DialogLayer is the one layer there is.
 */
package l.a.a;

import android.view.View;

public abstract class g_2 {

    /** Binds data to the content view; called once the content view has been inflated. */
    public interface g_3 {
        void bindData(g_2 layer);
    }

    /** Click on one of the views registered through DialogLayer.v. */
    public interface i_2 {
        void onClick(g_2 layer, View v);
    }

    /** Finds a view in the layer's content, or null before the content exists. */
    public abstract <T extends View> T p(int id);

    /** Dismisses the layer. */
    public abstract void j();
}
