package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface TurntableFragmentProvider extends IProvider {
    /**
     * Implemented by TurntableFragmentProviderImpl, which also overrides init(Context) from IProvider.
     */
    Fragment getFragment();
}
