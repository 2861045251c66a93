package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface SettingsFragmentProvider extends IProvider {
    /**
     * Beyond this, implementors must also provide init(Context) from IProvider.
     */
    Fragment getFragment();
}
