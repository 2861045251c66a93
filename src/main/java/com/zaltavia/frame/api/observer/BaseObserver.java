package com.zaltavia.frame.api.observer;

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel;
import com.zaltavia.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one backend call: errors show as a toast, and given a view model with showLoading set, the
 * loading dialog shows from subscription until the call ends.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final BaseViewModel<?> viewModel;
    private final boolean showLoading;

    public BaseObserver() {
        this(null, false);
    }

    public BaseObserver(BaseViewModel<?> viewModel) {
        this(viewModel, false);
    }

    public BaseObserver(BaseViewModel<?> viewModel, boolean showLoading) {
        this.viewModel = viewModel;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        setLoading(true);
    }

    @Override
    public void onError(Throwable e) {
        setLoading(false);
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        if (viewModel != null && showLoading) {
            viewModel.loading.postValue(loading);
        }
    }
}
