/*
 * Abstract data-binding class for R.layout.fragment_home. Its constructor receives each view that
 * carries an id and stores it in a public final field, so callers reach the views without
 * findViewById. A concrete subclass implements setViewModel; inflate creates a new layout with its
 * binding, and bind attaches to a view already inflated from fragment_home.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel;
import com.zaltavia.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Base of the recipe home layout's binding (R.layout.fragment_home): its views and the view model. */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * These views are set only by the constructor and stay fixed for the binding's life.
     */
    @NonNull public final Barrier barrier;
    @NonNull public final LottieAnimationView btnAward;
    @NonNull public final MyTextView btnClassify;
    @NonNull public final Group btnTixian;
    @NonNull public final AppCompatButton buttonTx;
    @NonNull public final AppCompatTextView etSearch;
    @NonNull public final CircleImageView imgHead;
    @NonNull public final SlidingScaleTabLayout tabs;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvCoins;
    @NonNull public final AppCompatTextView tvTixian;
    @NonNull public final ViewPager viewpager;

    /**
     * Written by the subclass's setViewModel and read by getViewModel; null until a model is set.
     */
    @Bindable
    protected HomeViewModel viewModel;

    /**
     * The views must arrive in this parameter order, as mapped from the root by the subclass.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
                                  LottieAnimationView btnAward, MyTextView btnClassify, Group btnTixian, AppCompatButton buttonTx,
                                  AppCompatTextView etSearch, CircleImageView imgHead, SlidingScaleTabLayout tabs, TextView tvBalance,
                                  TextView tvCoins, AppCompatTextView tvTixian, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.btnAward = btnAward;
        this.btnClassify = btnClassify;
        this.btnTixian = btnTixian;
        this.buttonTx = buttonTx;
        this.etSearch = etSearch;
        this.imgHead = imgHead;
        this.tabs = tabs;
        this.tvBalance = tvBalance;
        this.tvCoins = tvCoins;
        this.tvTixian = tvTixian;
        this.viewpager = viewpager;
    }

    /**
     * The subclass decides how a new model updates the views.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the new view is not added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // The view must come from fragment_home; otherwise the lookup or the cast fails.
        return (FragmentHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
