/*
 * An ARouter service contract that groups what a list screen needs: its fragment, a quick adapter
 * and item decoration, plus a refresh call and a navigate call that takes a context, a path and an
 * item id.
 */
package app.module.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ListFragmentHost  extends IProvider {
    Fragment getFragment();

    BaseQuickAdapter getAdapter();

    void refresh();

    void navigate(Context context, String path, String itemId) ;

    RecyclerView.ItemDecoration getItemDecoration();
}
