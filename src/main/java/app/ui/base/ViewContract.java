/*
 * A view contract with a context getter, setup steps for views, listeners and data, a release
 * hook, and switches for visible, enabled, loading and refreshing state.
 */
package app.ui.base;

import android.content.Context;

public interface ViewContract {

    Context getContext();

    void initView();

    void initListener();

    void initData();

    void release();

    void setVisible(boolean visible);

    void setEnabled(boolean enable);

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);
}
