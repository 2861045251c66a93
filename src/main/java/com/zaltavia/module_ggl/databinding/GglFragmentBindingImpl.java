/*
 * Concrete binding for ggl_fragment. At construction, mapBindings walks the view tree once and
 * puts each id-bearing view into an array, at the slot given in sViewsWithIds. The private
 * constructor then casts those slots and hands them to the base class. The layout declares no
 * variables and no observed fields, so setVariable accepts nothing, field changes never cause a
 * rebind, and executeBindings has no work to do.
 */
package com.zaltavia.module_ggl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_ggl.R;
import com.zaltavia.module_ggl.view.CoinFlyFrameLayout;
import com.zaltavia.module_ggl.view.NinePalaceView;

/** The scratch card layout binds no expressions: it only maps its views. */
public class GglFragmentBindingImpl extends GglFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public GglFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots; slots 1 to 11 hold the mapped views, and slot 0 is never passed
        // on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GglFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (View) bindings[2], (CoinFlyFrameLayout) bindings[3],
                (View) bindings[4], (NinePalaceView) bindings[5], (View) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        // Tags the root view so that the binding can be found again from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no expression can be waiting to run.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    static {
        // Maps each view id to its slot in the bindings array. These indices must match the casts
        // in the private constructor; a mismatch puts the wrong view in a field, or fails the
        // cast.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.ad_container, 1);
        ids.put(R.id.back, 2);
        ids.put(R.id.coin_fly, 3);
        ids.put(R.id.loading_view, 4);
        ids.put(R.id.nine_palace, 5);
        ids.put(R.id.no_cards_view, 6);
        ids.put(R.id.tv_balance, 7);
        ids.put(R.id.tv_content, 8);
        ids.put(R.id.tv_free_cards, 9);
        ids.put(R.id.tv_title, 10);
        ids.put(R.id.tv_withdraw, 11);
    }
}
