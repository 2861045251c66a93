/*
 * Turns an inflated layout's root view into its generated binding class, for a fixed set of
 * layouts from the recipe, news and ggl modules. getDataBinder picks the binding only when the
 * requested layout id and the root's "layout/<name>_0" tag name the same layout. getLayoutId runs
 * the other way, from tag to id. bindOrNull lets callers try a root without knowing whether its
 * layout has a binding. A root tagged as a layout that matches nothing is refused with an
 * exception, not skipped.
 */
package androidx.databinding;

import android.view.View;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.databinding.ActivitySearchBindingImpl;
import com.zaltavia.module_news.databinding.ActivityNewsDetailsBindingImpl;
import com.zaltavia.module_ggl.databinding.GglFragmentBindingImpl;
import com.zaltavia.module_caipu.databinding.FragmentHomeBindingImpl;
import com.zaltavia.module_caipu.databinding.FragmentHomeListBindingImpl;
import com.zaltavia.module_caipu.databinding.HeaderMenuDetailsBindingImpl;
import com.zaltavia.module_caipu.databinding.ItemClassfyMenuBindingImpl;
import com.zaltavia.module_caipu.databinding.ItemCommentBindingImpl;
import com.zaltavia.module_caipu.databinding.ItemHomeBindingImpl;
import com.zaltavia.module_caipu.databinding.ItemViewContentBindingImpl;
import com.zaltavia.module_caipu.databinding.ItemViewTitleBindingImpl;

/**
 * What the data-binding compiler would generate: the binding class of each layout that has one, checked
 * against the root's `layout/<name>_0` tag as the generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A binding is built only when both the id and the tag agree: item_home's id with tag
     * "layout/item_home_0" gives ItemHomeBindingImpl, but item_home's id with tag
     * "layout/item_comment_0" matches no branch and ends in the exception below.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag may be null or not a String, so each check calls equals on the literal rather
        // than on the tag.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_search && "layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_home && "layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_home_list && "layout/fragment_home_list_0".equals(tag)) {
            return new FragmentHomeListBindingImpl(component, view);
        } else if (layoutId == R.layout.item_home && "layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
        }
        // Every branch above returns, so starting a second if here acts the same as continuing the
        // else-if chain.
        if (layoutId == R.layout.item_comment && "layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
        } else if (layoutId == R.layout.header_menu_details && "layout/header_menu_details_0".equals(tag)) {
            return new HeaderMenuDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.item_classfy_menu && "layout/item_classfy_menu_0".equals(tag)) {
            return new ItemClassfyMenuBindingImpl(component, view);
        } else if (layoutId == R.layout.item_view_title && "layout/item_view_title_0".equals(tag)) {
            return new ItemViewTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.item_view_content && "layout/item_view_content_0".equals(tag)) {
            return new ItemViewContentBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_news_details && "layout/activity_news_details_0".equals(tag)) {
            return new ActivityNewsDetailsBindingImpl(component, view);
        } else if (layoutId == com.zaltavia.module_ggl.R.layout.ggl_fragment && "layout/ggl_fragment_0".equals(tag)) {
            return new GglFragmentBindingImpl(component, view);
        }
        // A "layout/" tag that reached here means the id and the tag disagree, which is an error.
        // Any other tag, including null or a non-String, just means the view has no binding, and
        // null is returned.
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid");
        }
        return null;
    }

    /**
     * The reverse of the tag checks above. A null or unknown tag gives 0, which is never a valid
     * Android resource id, so callers can test for 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_search_0": return R.layout.activity_search;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_home_list_0": return R.layout.fragment_home_list;
            case "layout/item_home_0": return R.layout.item_home;
            case "layout/item_comment_0": return R.layout.item_comment;
            case "layout/header_menu_details_0": return R.layout.header_menu_details;
            case "layout/item_classfy_menu_0": return R.layout.item_classfy_menu;
            case "layout/item_view_title_0": return R.layout.item_view_title;
            case "layout/item_view_content_0": return R.layout.item_view_content;
            case "layout/activity_news_details_0": return R.layout.activity_news_details;
            case "layout/ggl_fragment_0": return com.zaltavia.module_ggl.R.layout.ggl_fragment;
            default: return 0;
        }
    }

    /** The binding of an inflated layout's root, or null for a layout without one. */
    public static <T extends ViewDataBinding> T bindOrNull(View root, int layoutId) {
        // Only roots carrying a "layout/" tag are passed to DataBindingUtil.bind with the default
        // component. Any other root gets null without bind being called.
        Object tag = root.getTag();
        return tag instanceof String && ((String) tag).startsWith("layout/") ? DataBindingUtil.<T>bind(DataBindingUtil.getDefaultComponent(), root, layoutId) : null;
    }
}
