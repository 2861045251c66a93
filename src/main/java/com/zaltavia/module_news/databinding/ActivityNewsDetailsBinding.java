/*
 * Declares the typed view fields of the news details layout, together with static bind and inflate
 * entry points that go through the data binding runtime with the default component. The subclass
 * looks up the views and passes them to the protected constructor, so the fields are set once and
 * never change. Callers reach the page, the ad slots and the list directly through these fields
 * instead of looking up views.
 */
package com.zaltavia.module_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.module_news.R;
import com.zaltavia.view.webview.X5WebView;

/** Base for the news reader layout: the page, the two ad slots and the related list. */
public abstract class ActivityNewsDetailsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer1;

    @NonNull
    public final FrameLayout flContainer2;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final X5WebView x5WebView;

    /**
     * Receives views the subclass has already looked up and stores them in final fields, so each
     * reference stays fixed for the binding's lifetime.
     */
    protected ActivityNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer1, FrameLayout flContainer2, RecyclerView mRecyclerView, X5WebView x5WebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer1 = flContainer1;
        this.flContainer2 = flContainer2;
        this.mRecyclerView = mRecyclerView;
        this.x5WebView = x5WebView;
    }

    public static ActivityNewsDetailsBinding bind(@NonNull View view) {
        // The view passed must be the root of activity_news_details; the result is cast to this
        // type.
        return (ActivityNewsDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_news_details);
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is false, root only supplies layout params and the inflated view is
        // not added to it.
        return (ActivityNewsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_details, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }
}
