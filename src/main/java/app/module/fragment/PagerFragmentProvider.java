/*
 * An ARouter service contract that returns the fragment for a given pager position index.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface PagerFragmentProvider extends IProvider {
     Fragment getFragmentAt(int position);
}
