/*
 * Binds the recipe detail header layout and keeps two of its views in step with the view model's
 * bus data. The public constructor maps the tree into 25 slots. Slot 0 is the root, and slots 1
 * and 2 are imgMore and tvTitle, the two views with expressions, which are absent from the id
 * table. Slots 3 to 24 are filled by id. Three dirty bits share one long guarded by the monitor: 1
 * for a change inside the observed ObservableField, 2 for a new view model and 4 for a full
 * invalidation. executeBindings re-registers the field, reads its title and cover image, and
 * writes them to tvTitle and imgMore.
 */
package com.zaltavia.module_caipu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.data.FoodDataDetailData;
import com.zaltavia.module_caipu.mvvm.viewmodel.MenuDetailsViewModel;
import com.zaltavia.view.DrawableCenterTextView;
import com.zaltavia.view.roundedImageView.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.lib.base.mvvm.binding.viewadapter.image.ImageViewAdapter;
import app.lib.binding.BR;

public class HeaderMenuDetailsBindingImpl extends HeaderMenuDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 is a bus data change, bit 2 a new model and bit 4 invalidateAll.
     */
    private long mDirtyFlags;

    public HeaderMenuDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private HeaderMenuDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the bus data ObservableField, which is
        // tracked as local field 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (NativeAdContainer) bindings[21], (CardView) bindings[20], (LinearLayout) bindings[17], (LinearLayout) bindings[13], (ImageView) bindings[8], (TextView) bindings[6], (CircleImageView) bindings[10], (ImageView) bindings[1], (RoundedImageView) bindings[22], (ImageView) bindings[23], (RecyclerView) bindings[16], (RecyclerView) bindings[18], (CardView) bindings[12], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[2], (DrawableCenterTextView) bindings[19], (View) bindings[3], (View) bindings[24], (View) bindings[15]);
        this.mDirtyFlags = -1L;
        // Clears the tags on the expression views once mapping has found them, and likewise on the
        // root below.
        this.imgMore.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidation bit, which the mask of 7 in executeBindings covers.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((MenuDetailsViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bus data field registered in executeBindings, and no other id is
        // registered.
        switch (localFieldId) {
            case 0:
                return onBusDataChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBusDataChanged(ObservableField<FoodDataDetailData.BusData> observableField, int fieldId) {
        // Only a whole-object change (BR._all), which is what an ObservableField's set reports,
        // marks the binding dirty; any other property id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true tells the base class the change matters, so it schedules a rebind.
        return true;
    }

    @Override // com.zaltavia.module_caipu.databinding.HeaderMenuDetailsBinding
    public void setViewModel(@Nullable MenuDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 records a new model and is ORed in so that pending field or invalidation bits
            // survive.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String busDataCoverImage = null;
        long dirtyFlags;
        String busDataTitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuDetailsViewModel viewModel = this.viewModel;
        ObservableField<FoodDataDetailData.BusData> viewModelBusData = null;
        // The mask of 7 covers all three bits. For example, flags of 1 after bus data is set give
        // 1, so both views update, and flags of 0 skip all work.
        long dirtyFlagsvalue4 = dirtyFlags & 7;
        if (dirtyFlagsvalue4 != 0) {
            if (viewModel != null) {
                viewModelBusData = viewModel.getBusData();
            }
            // Runs even when the field is null, so switching models stops listening to the old
            // model's field and starts on the new one. The 0 is the id that onFieldChange switches
            // on.
            updateRegistration(0, viewModelBusData);
            // A null model, a null field or a null value all leave both strings null, and those
            // nulls are still passed to the views below.
            FoodDataDetailData.BusData busData = viewModelBusData != null ? viewModelBusData.get() : null;
            if (busData != null) {
                busDataTitle = busData.getTitle();
                busDataCoverImage = busData.getCoverImage();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // The cover image address is handed to the library's ImageViewAdapter for imgMore
            // exactly as read, including null.
            ImageViewAdapter.loadImage(this.imgMore, busDataCoverImage);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so repeat passes don't reset it.
            TextViewBindingAdapter.setText(this.tvTitle, busDataTitle);
        }
    }

    static {
        // Numbering starts at 3 because slots 0 to 2 are the root and the two expression views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_header, 3);
        sViewsWithIds.put(R.id.box_more_info, 4);
        sViewsWithIds.put(R.id.btnComment, 5);
        sViewsWithIds.put(R.id.imgCommonNum, 6);
        sViewsWithIds.put(R.id.btnCollect, 7);
        sViewsWithIds.put(R.id.imgCollect, 8);
        sViewsWithIds.put(R.id.tvCollectNum, 9);
        sViewsWithIds.put(R.id.imgHead, 10);
        sViewsWithIds.put(R.id.tvName, 11);
        sViewsWithIds.put(R.id.sd_banner, 12);
        sViewsWithIds.put(R.id.fl_banner, 13);
        sViewsWithIds.put(R.id.tvDescribe, 14);
        sViewsWithIds.put(R.id.viewTitle, 15);
        sViewsWithIds.put(R.id.rvMainIngredient, 16);
        sViewsWithIds.put(R.id.fLStep, 17);
        sViewsWithIds.put(R.id.rvStep, 18);
        sViewsWithIds.put(R.id.viewDetails, 19);
        sViewsWithIds.put(R.id.cv_comment_ad, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.iv_ad, 22);
        sViewsWithIds.put(R.id.iv_close, 23);
        sViewsWithIds.put(R.id.view_remment, 24);
    }

}
