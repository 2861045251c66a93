package com.zaltavia.frame.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/** A view model that loads a list page by page: refreshData loads the page that page names. */
public abstract class BaseRefreshViewModel<T, M> extends BaseViewModel<M> {

    public int startPage = 1;
    public int page = startPage;

    public BaseRefreshViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    /** Loads the page that page names; a subclass that loads in onRefresh/onLoadMore leaves it empty. */
    public void refreshData() {
    }

    /** A pull to refresh: back to the first page, then load it. */
    public void onRefresh() {
        page = startPage;
        refreshData();
    }

    /** A pull for more: the next page, then load it. */
    public void onLoadMore() {
        page++;
        refreshData();
    }

    /** Whether pages remain after the one loaded last. */
    public boolean hasMoreData() {
        return true;
    }

    /** The first load; the recipe lists load their category here. */
    public void loadInitialData() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean enableLoadMore() {
        return isLoadMoreEnabled();
    }
}
