/*
 * Maps the four views with ids in the news details layout to the binding's fields. The layout
 * declares no variables or expressions, so every rebind hook either does nothing or reports
 * nothing pending.
 */
package com.zaltavia.module_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.module_news.R;
import com.zaltavia.view.webview.X5WebView;

/** The reader layout binds no expressions: it only maps its views. */
public class ActivityNewsDetailsBindingImpl extends ActivityNewsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled by the static block: each view id is mapped to its index in the array that
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public ActivityNewsDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots; indexes 1 to 4 are the ids listed in sViewsWithIds, and index 0 feeds
        // no field here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityNewsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match the static table: 1 is the web view, 2 and 3 are the two
        // containers, and 4 is the list. A mismatch would cast the wrong view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (FrameLayout) bindings[3], (RecyclerView) bindings[4], (X5WebView) bindings[1]);
        setRootTag(root);
        // Requests a rebind, which changes nothing here because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is no expression whose value could be pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.x5WebView, 1);
        ids.put(R.id.fl_container_1, 2);
        ids.put(R.id.fl_container_2, 3);
        ids.put(R.id.mRecyclerView, 4);
    }
}
