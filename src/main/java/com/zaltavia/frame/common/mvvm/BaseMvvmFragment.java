package com.zaltavia.frame.common.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel;
import com.zaltavia.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * A fragment with a view model of its own, made by the subclass's factory once the view exists. The
 * hooks run in the order the subclasses rely on: initView, initContent, initListener, the observers,
 * then initData (at the first resume instead, when the fragment loads lazily); refreshData runs at
 * every resume. Subclasses with @Subscribe methods are registered with EventBus while their view lives.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends ViewModel> extends BaseFragment {

    public VM viewModel;
    public VM mViewModel;
    /** The layout's binding when the layout has one (DataBinderMapperImpl), else null. */
    public V binding;

    private boolean dataLoaded;

    /** The page's host activity, set once the view exists. */
    protected FragmentActivity mActivity;

    protected Class<VM> getViewModelClass() {
        return onBindViewModel();
    }

    protected Class<VM> onBindViewModel() {
        return null;
    }

    protected int getLayoutId() {
        return onBindLayout();
    }

    protected int onBindLayout() {
        return 0;
    }

    protected ViewModelProvider.Factory createViewModelFactory() {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        return factory != null ? factory : getViewModelFactory();
    }

    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return null;
    }

    /** The factory that makes the view model; null takes the default one. */
    protected ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    protected int getBindingVariable() {
        return 0;
    }

    protected int onBindVariableId() {
        return getVariableId();
    }

    protected int getVariableId() {
        return getBindingVariable();
    }

    /** A second layout some pages name; 0 for none. */
    protected int getExtraLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initView(View view) {
    }

    protected void observeData() {
    }

    protected void initContent() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    /** Sets up the status bar before initView. */
    protected void initStatusBar() {
    }

    /** The id of the page's own title bar, 0 for none; getToolbarId under another name. */
    protected int getTitleBarId() {
        return getToolbarId();
    }

    /** The id of the page's toolbar, 0 for none. */
    protected int getToolbarId() {
        return 0;
    }

    protected void initData() {
    }

    /** Runs with initData, once. */
    protected void loadData() {
    }

    /** Reads the page's arguments; runs before initView. */
    protected void initExtras() {
    }

    /** The view shown when the page has nothing to show, 0 for none. */
    protected int getEmptyViewId() {
        return 0;
    }

    /** The layout shown when the page has nothing to show, 0 for none. */
    protected int getEmptyLayoutId() {
        return 0;
    }

    protected void observeViewModel() {
    }

    protected void initObserver() {
    }

    protected void initViewObservable() {
    }

    protected void initObservers() {
    }

    protected void observeChannels() {
    }

    /** Runs at every resume, so that the page shows what changed while it was away. */
    protected void refreshData(Boolean isViewDestroyed) {
    }

    /** Runs at every resume, with refreshData. */
    protected void onFragmentResume(Boolean isViewDestroyed) {
    }

    /** Runs at every resume, with refreshData. */
    protected void onFragmentVisible(Boolean isViewDestroyed) {
    }

    /** Runs at every pause. */
    protected void onFragmentPause() {
    }

    /** Whether initData waits for the first time the fragment is resumed, as a pager's current page. */
    protected boolean isLazyLoad() {
        return false;
    }

    protected int getDefaultPageIndex() {
        return 0;
    }

    protected int getStatusLayoutId() {
        return 0;
    }

    /** The title of a page with a toolbar (the scratch card has none): a string resource, or 0. */
    protected int getTitleRes() {
        return 0;
    }

    protected String getTitle() {
        return "";
    }

    protected boolean hasToolbar() {
        return false;
    }

    /** Where the scratch card hears that its coins have flown. */
    protected void onCoinFlyEnd() {
    }

    protected int getPageStyle() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        binding = DataBinderMapperImpl.bindOrNull(view, getLayoutId());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = requireActivity();
        ViewModelProvider.Factory factory = createViewModelFactory();
        viewModel = (factory == null ? new ViewModelProvider(this) : new ViewModelProvider(this, factory)).get(getViewModelClass());
        mViewModel = viewModel;
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel<?>) viewModel).loading.observe(getViewLifecycleOwner(), show -> {
                if (show) {
                    LoadingDialog.show(requireActivity());
                } else {
                    LoadingDialog.cancel();
                }
            });
        }
        if (subscribesToEvents()) {
            EventBus.getDefault().register(this);
        }
        if (binding != null) {
            binding.setVariable(onBindVariableId(), viewModel);
        }
        dataLoaded = false;
        initStatusBar();
        initExtras();
        initView();
        initView(view);
        initContent();
        initListener();
        setListeners();
        observeViewModel();
        initObserver();
        initViewObservable();
        initObservers();
        observeChannels();
        observeData();
        if (!isLazyLoad()) {
            loadDataOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataOnce();
        refreshData(false);
        onFragmentResume(false);
        onFragmentVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    private void loadDataOnce() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (subscribesToEvents()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private boolean subscribesToEvents() {
        return subscribesToEvents(this);
    }

    /** Whether the object's class has @Subscribe methods, so that it is to be registered with EventBus. */
    public static boolean subscribesToEvents(Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
