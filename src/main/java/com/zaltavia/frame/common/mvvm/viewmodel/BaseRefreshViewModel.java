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

    public void refreshData() {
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
