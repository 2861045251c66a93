/*
 * An ARouter service contract whose one added method returns a search fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SearchFragmentProvider extends IProvider {
    Fragment getSearchFragment();
}
