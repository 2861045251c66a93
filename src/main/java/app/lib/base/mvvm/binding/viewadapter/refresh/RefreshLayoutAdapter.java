package app.lib.base.mvvm.binding.viewadapter.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The binding adapters of the refresh layout's loadMore and lazyLoad attributes. */
public class RefreshLayoutAdapter {

    public static void setLoadMoreEnabled(SmartRefreshLayout layout, boolean enabled) {
        layout.setEnableLoadMore(enabled);
    }

    /** A lazily loading list does not refresh when it is first shown; its page starts the load. */
    public static void setLazyLoad(SmartRefreshLayout layout, boolean lazy) {
        layout.setEnableAutoLoadMore(!lazy);
    }
}
