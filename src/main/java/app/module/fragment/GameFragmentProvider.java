/*
 * An ARouter service contract whose one added method returns a game fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface GameFragmentProvider extends IProvider {
     Fragment getGameFragment();
}
