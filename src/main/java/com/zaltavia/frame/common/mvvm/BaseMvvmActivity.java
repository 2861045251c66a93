package com.zaltavia.frame.common.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel;
import com.zaltavia.view.dialog.LoadingDialog;

/**
 * A screen with a view model, made by the subclass's factory before initView. Views come from
 * findViewById or synthetic properties, so the binding type is only a type parameter.
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends ViewModel> extends BaseActivity {

    public VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    /** The factory that makes the view model; null takes the default one. */
    protected ViewModelProvider.Factory getViewModelFactory() {
        return createViewModelFactory();
    }

    /** getViewModelFactory under another name. */
    protected ViewModelProvider.Factory createViewModelFactory() {
        return null;
    }

    /** The binding variable of the view model; 0 binds none. */
    protected int getBindingVariable() {
        return 0;
    }

    protected int getVariableId() {
        return 0;
    }

    protected int getBindingVariableId() {
        return getVariableId();
    }

    protected void initViewObservable() {
    }

    protected void observeViewModel() {
    }

    protected void initObservers() {
    }

    protected boolean enableLoadingView() {
        return true;
    }

    /** A short summary of what the screen shows. */
    protected String getSummary() {
        return "";
    }

    @Override
    void beforeInit() {
        ViewModelProvider.Factory factory = getViewModelFactory();
        ViewModelProvider provider = factory == null ? new ViewModelProvider(this) : new ViewModelProvider(this, factory);
        viewModel = provider.get(getViewModelClass());
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel<?>) viewModel).loading.observe(this, show -> {
                if (show && enableLoadingView()) {
                    showDialog();
                } else {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    void afterInit() {
        initViewObservable();
        observeViewModel();
        initObservers();
        observeData();
    }

    /** Observes the view model's data; runs after initListener. */
    protected void observeData() {
    }

    public void showLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    public void showDialog() {
        LoadingDialog.show(this);
    }

    public void dismissDialog() {
        LoadingDialog.cancel();
    }
}
