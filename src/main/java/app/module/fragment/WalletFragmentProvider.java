package app.module.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Fragment生产服务。 */
public interface WalletFragmentProvider extends IProvider {
    /**
     * Only getter here; init(Context) is inherited from IProvider.
     */
    Fragment getFragment();
}
