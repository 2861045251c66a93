package com.zaltavia.frame.common.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel;

import java.util.List;

/**
 * A paged list: pulling down reloads from the first page, pulling up asks for the next one, and
 * setData shows a page (the first replaces the list, later ones are appended) and ends loading when
 * no more remain.
 */
public abstract class BaseMvvmRefreshFragment<V extends ViewDataBinding, VM extends BaseRefreshViewModel<?, ?>>
        extends BaseMvvmFragment<V, VM> {

    protected abstract SmartRefreshLayout getRefreshLayout();

    /** The list's adapter, made by createAdapter before initView (listAdapter in Kotlin). */
    private BaseQuickAdapter<?, ?> created;

    protected BaseQuickAdapter<?, ?> createAdapter() {
        return null;
    }

    protected BaseQuickAdapter<?, ?> getListAdapter() {
        return created != null ? created : getBaseAdapter();
    }

    protected boolean isRefreshEnabled() {
        return isEnableRefresh();
    }

    protected boolean isLoadMoreEnabled() {
        return isEnableLoadMore();
    }

    public void setListData(List<?> list, boolean hasMore) {
        setData(list, hasMore);
    }

    /** The list's adapter under the name the news list uses (mAdapter in Kotlin). */
    protected BaseQuickAdapter<?, ?> getMAdapter() {
        return getListAdapter();
    }

    protected BaseQuickAdapter<?, ?> getBaseAdapter() {
        return null;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected boolean isEnableRefresh() {
        return true;
    }

    protected boolean isEnableLoadMore() {
        return viewModel.enableLoadMore();
    }

    @Override
    protected boolean isLazyLoad() {
        return isLazyLoadEnabled();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        created = createAdapter();
        super.onViewCreated(view, savedInstanceState);
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> viewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.onLoadMore());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setData(List<?> list, boolean hasMore) {
        BaseQuickAdapter adapter = getListAdapter();
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (viewModel.page == viewModel.startPage) {
            adapter.setList(list);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!hasMore);
        } else {
            adapter.addData(list);
            if (hasMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void onDataLoaded(List<?> list, boolean hasMore) {
        setData(list, hasMore);
    }
}
