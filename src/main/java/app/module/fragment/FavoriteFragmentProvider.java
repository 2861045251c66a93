/*
 * An ARouter service contract whose one added method returns a favorite fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FavoriteFragmentProvider extends IProvider {
    Fragment getFavoriteFragment();
}
