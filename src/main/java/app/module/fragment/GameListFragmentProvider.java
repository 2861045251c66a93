package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface GameListFragmentProvider extends IProvider {
     /**
      * Implemented by the guess-idiom providers, which also override init(Context) from IProvider.
      */
     Fragment getFragment();
}
