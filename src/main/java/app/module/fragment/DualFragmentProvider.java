/*
 * An ARouter service contract that supplies two fragments, one through getLeftFragment and one
 * through getRightFragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface DualFragmentProvider extends IProvider {
     Fragment getLeftFragment();

     Fragment getRightFragment();
}
