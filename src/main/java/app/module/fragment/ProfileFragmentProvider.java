package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface ProfileFragmentProvider extends IProvider {
    /**
     * Implementors supply this plus init(Context), inherited from IProvider.
     */
    Fragment getFragment();
}
