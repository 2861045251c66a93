package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface TabFragmentProvider extends IProvider {
     /**
      * Only method declared here; implementors also owe init(Context) from IProvider.
      */
     Fragment getFragment();
}
