package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface TaskFragmentProvider extends IProvider {
     /**
      * Implementors also owe init(Context), which comes from IProvider.
      */
     Fragment getFragment();
}
