/*
 * Declares the typed handle for the header_menu_details layout. It gives direct references to the
 * layout's rows, buttons, ad container and card, image and text views and two lists, plus a
 * bindable MenuDetailsViewModel slot. The concrete subclass locates every view, passes them
 * through the constructor and supplies setViewModel. All the static bind and inflate overloads end
 * in ViewDataBinding.bind or inflateInternal with the header_menu_details id. They use the default
 * DataBindingUtil component when none is passed and cast the result to this type.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.MenuDetailsViewModel;
import com.zaltavia.view.DrawableCenterTextView;
import com.zaltavia.view.roundedImageView.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderMenuDetailsBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once by the constructor, so a binding keeps pointing at
     * the same views for its whole life.
     */
    @NonNull
    public final LinearLayout boxMoreInfo;

    @NonNull
    public final LinearLayout btnCollect;

    @NonNull
    public final LinearLayout btnComment;

    /**
     * The ad container from the imported ads library; the subclass maps it, cvCommentAd, ivAd and
     * ivClose from the neighbouring slots 20 to 23.
     */
    @NonNull
    public final NativeAdContainer container;

    @NonNull
    public final CardView cvCommentAd;

    @NonNull
    public final LinearLayout fLStep;

    @NonNull
    public final LinearLayout flBanner;

    @NonNull
    public final ImageView imgCollect;

    /**
     * Typed as TextView, so text calls apply to it rather than image loading.
     */
    @NonNull
    public final TextView imgCommonNum;

    @NonNull
    public final CircleImageView imgHead;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final RoundedImageView ivAd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvMainIngredient;

    @NonNull
    public final RecyclerView rvStep;

    @NonNull
    public final CardView sdBanner;

    @NonNull
    public final TextView tvCollectNum;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    public MenuDetailsViewModel viewModel;

    @NonNull
    public final DrawableCenterTextView viewDetails;

    /**
     * These are plain View references, so anything beyond generic View calls needs a cast.
     */
    @NonNull
    public final View viewHeader;

    @NonNull
    public final View viewRemment;

    @NonNull
    public final View viewTitle;

    /**
     * The subclass both stores the model and schedules a rebind, so the title and cover image
     * refresh from the new model.
     */
    public abstract void setViewModel(@Nullable MenuDetailsViewModel viewModel);

    /**
     * The argument order must match the subclass's slot casts one for one. Swapping two arguments
     * of the same type, such as two TextViews or two LinearLayouts, would still compile but would
     * wire the wrong views.
     */
    public HeaderMenuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout boxMoreInfo, LinearLayout btnCollect, LinearLayout btnComment, NativeAdContainer container, CardView cvCommentAd, LinearLayout fLStep, LinearLayout flBanner, ImageView imgCollect, TextView imgCommonNum, CircleImageView imgHead, ImageView imgMore, RoundedImageView ivAd, ImageView ivClose, RecyclerView rvMainIngredient, RecyclerView rvStep, CardView sdBanner, TextView tvCollectNum, TextView tvDescribe, TextView tvName, TextView tvTitle, DrawableCenterTextView viewDetails, View viewHeader, View viewRemment, View viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxMoreInfo = boxMoreInfo;
        this.btnCollect = btnCollect;
        this.btnComment = btnComment;
        this.container = container;
        this.cvCommentAd = cvCommentAd;
        this.fLStep = fLStep;
        this.flBanner = flBanner;
        this.imgCollect = imgCollect;
        this.imgCommonNum = imgCommonNum;
        this.imgHead = imgHead;
        this.imgMore = imgMore;
        this.ivAd = ivAd;
        this.ivClose = ivClose;
        this.rvMainIngredient = rvMainIngredient;
        this.rvStep = rvStep;
        this.sdBanner = sdBanner;
        this.tvCollectNum = tvCollectNum;
        this.tvDescribe = tvDescribe;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.viewDetails = viewDetails;
        this.viewHeader = viewHeader;
        this.viewRemment = viewRemment;
        this.viewTitle = viewTitle;
    }

    @Nullable
    public MenuDetailsViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null if none has been given.
        return this.viewModel;
    }

    public static HeaderMenuDetailsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from header_menu_details instead of inflating again.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderMenuDetailsBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (HeaderMenuDetailsBinding) ViewDataBinding.bind(component, view, R.layout.header_menu_details);
    }

    @NonNull
    public static HeaderMenuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderMenuDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (HeaderMenuDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_menu_details, root, attachToParent, component);
    }

    @NonNull
    public static HeaderMenuDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Passes root and attachToParent through unchanged, with the default component added.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderMenuDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as inflateWithComponent with a null parent and no attaching.
        return (HeaderMenuDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_menu_details, null, false, component);
    }
}
