/*
 * Binds the home fragment's layout to typed view fields without evaluating any binding
 * expressions. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into
 * a 13-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 12 are filled from the
 * static id table. The private constructor then hands those slots to the parent in its own
 * argument order. One dirty-flag word is guarded by this object's monitor: invalidateAll sets it
 * and executeBindings only clears it, because no view here reads from the view model.
 */
package com.zaltavia.module_caipu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel;
import com.zaltavia.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.lib.binding.BR;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Value 2 marks a full invalidation, and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false. Each cast relies on the slot numbers in the static table:
        // R.id.button_tx is put at 1, so bindings[1] must be the AppCompatButton.
        super(bindingComponent, root, 0, (Barrier) bindings[7], (LottieAnimationView) bindings[9], (MyTextView) bindings[11], (Group) bindings[4], (AppCompatButton) bindings[1], (AppCompatTextView) bindings[8], (CircleImageView) bindings[2], (SlidingScaleTabLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (AppCompatTextView) bindings[3], (ViewPager) bindings[12]);
        // All bits are set while construction runs, and invalidateAll then replaces the value with
        // 2.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the tag the layout left on the root so that setRootTag can tie the root view to
        // this binding.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from construction or from
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable id is accepted, and returning false for any other id tells
        // the caller that this layout does not declare that variable.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((HomeViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.zaltavia.module_caipu.databinding.FragmentHomeBinding
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
        // reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a pass only resets the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 belongs to the
        // root, so numbering starts at 1, and the numbers must match the casts in the private
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button_tx, 1);
        sViewsWithIds.put(R.id.img_head, 2);
        sViewsWithIds.put(R.id.tv_tixian, 3);
        sViewsWithIds.put(R.id.btn_tixian, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.et_search, 8);
        sViewsWithIds.put(R.id.btn_award, 9);
        sViewsWithIds.put(R.id.tabs, 10);
        sViewsWithIds.put(R.id.btn_classify, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
    }
}
