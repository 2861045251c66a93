package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface HomeFragmentProvider extends IProvider {
     /**
      * Implementors provide this and init(Context), the latter inherited from IProvider.
      */
     Fragment getFragment();
}
