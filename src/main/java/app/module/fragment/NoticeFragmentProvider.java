package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface NoticeFragmentProvider extends IProvider {
     /**
      * Beyond this, implementors provide init(Context) inherited from IProvider.
      */
     Fragment getFragment();
}
