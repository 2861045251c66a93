package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface ChatFragmentProvider extends IProvider {
     /**
      * Sole member here; init(Context) comes from IProvider and must also be implemented.
      */
     Fragment getFragment();
}
