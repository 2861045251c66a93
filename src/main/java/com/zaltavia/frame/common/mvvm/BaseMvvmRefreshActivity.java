package com.zaltavia.frame.common.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel;

import java.util.List;

/**
 * A screen with a title bar layout over a content layout (bound to the view model when it has a binding)
 * and a paged list: pulling down reloads from the first page, pulling up asks for the next one. The list's
 * adapter (resultAdapter) is made before initView; loadData runs at the start when isLoadOnStart. The
 * title's and content's views that name onClick in their layout reach onClick.
 */
public abstract class BaseMvvmRefreshActivity<V extends ViewDataBinding, VM extends BaseRefreshViewModel<?, ?>>
        extends BaseMvvmActivity<V, VM> {

    public V binding;

    @SuppressWarnings("rawtypes")
    public BaseQuickAdapter resultAdapter;

    protected int getTitleLayoutId() {
        return 0;
    }

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected BaseQuickAdapter<?, ?> createAdapter() {
        return null;
    }

    protected boolean isLoadOnStart() {
        return true;
    }

    protected void loadData() {
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        if (getTitleLayoutId() != 0) {
            page.addView(inflater.inflate(getTitleLayoutId(), page, false));
        }
        View content = inflater.inflate(layoutResID, page, false);
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        binding = DataBinderMapperImpl.bindOrNull(content, layoutResID);
        super.setContentView(page);
    }

    @Override
    void beforeInit() {
        super.beforeInit();
        if (binding != null) {
            binding.setVariable(getBindingVariableId(), viewModel);
        }
        resultAdapter = createAdapter();
    }

    @Override
    void afterInit() {
        super.afterInit();
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setEnableRefresh(viewModel.isRefreshEnabled());
        refreshLayout.setEnableLoadMore(viewModel.isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> viewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.onLoadMore());
        if (isLoadOnStart()) {
            loadData();
        }
    }

    /** Shows a page: the first replaces the list, later ones are appended; no more pages ends loading. */
    @SuppressWarnings("unchecked")
    public void setListData(List<?> list, boolean hasMore) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (viewModel.page == viewModel.startPage) {
            resultAdapter.setList(list);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!hasMore);
        } else {
            resultAdapter.addData(list);
            if (hasMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /** Starts the list over at the first page, with more pages to load. */
    public void resetRefresh(boolean noMoreDataReset) {
        viewModel.page = viewModel.startPage;
        if (noMoreDataReset) {
            getRefreshLayout().setNoMoreData(false);
        }
    }

    public void closePage() {
        finish();
    }
}
