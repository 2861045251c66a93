/*
 * Stand-in for the data-binding runtime's DataBindingUtil: inflates and binds through the mapper the app
 * writes where the compiler would generate it (androidx.databinding.DataBinderMapperImpl).
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    private static DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding known = ViewDataBinding.ROOTS.get(root);
        return (T) (known != null ? known : mapper().getDataBinder(component, root, layoutId));
    }

    /** Binds a layout's root by the layout that its `layout/<name>_0` tag names. */
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        // A root without a String tag passes layout id 0 on to the mapper here, whereas the
        // library's DataBindingUtil throws IllegalArgumentException for a view that is not a
        // binding layout.
        return bind(null, root, tag instanceof String ? mapper().getLayoutId((String) tag) : 0);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.ROOTS.get(view);
    }
}
