/*
 * An ARouter service contract whose one added method returns a history fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HistoryFragmentProvider extends IProvider {
    Fragment getHistoryFragment();
}
