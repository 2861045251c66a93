/*
 * Data binding base for the ggl_fragment layout. It holds one final field for each view with an
 * id; the subclass constructor sets each field once. The static bind and inflate methods go
 * through DataBindingUtil's default component and cast the result to this type. The cast holds
 * because these calls name this layout, and this class is generated for that layout.
 */
package com.zaltavia.module_ggl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_ggl.R;
import com.zaltavia.module_ggl.view.CoinFlyFrameLayout;
import com.zaltavia.module_ggl.view.NinePalaceView;

/** Base for the scratch card layout: counters, the card, the covers and the coin layer. */
public abstract class GglFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View back;

    @NonNull
    public final CoinFlyFrameLayout coinFly;

    @NonNull
    public final View loadingView;

    @NonNull
    public final NinePalaceView ninePalace;

    @NonNull
    public final View noCardsView;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFreeCards;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWithdraw;

    /**
     * _localFieldCount is how many observable fields the binding tracks; GglFragmentBindingImpl
     * passes 0. The order of the views must match the order in which the subclass takes them from
     * its bindings array.
     */
    protected GglFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, View back, CoinFlyFrameLayout coinFly, View loadingView, NinePalaceView ninePalace, View noCardsView, TextView tvBalance, TextView tvContent, TextView tvFreeCards, TextView tvTitle, TextView tvWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.back = back;
        this.coinFly = coinFly;
        this.loadingView = loadingView;
        this.ninePalace = ninePalace;
        this.noCardsView = noCardsView;
        this.tvBalance = tvBalance;
        this.tvContent = tvContent;
        this.tvFreeCards = tvFreeCards;
        this.tvTitle = tvTitle;
        this.tvWithdraw = tvWithdraw;
    }

    /**
     * Wraps a view tree already inflated from ggl_fragment instead of inflating a new one.
     */
    public static GglFragmentBinding bind(@NonNull View view) {
        return (GglFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ggl_fragment);
    }

    @NonNull
    public static GglFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent true, the new root is added to root; otherwise root only supplies
        // the layout params.
        return (GglFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ggl_fragment, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GglFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }
}
