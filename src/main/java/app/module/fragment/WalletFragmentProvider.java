package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface WalletFragmentProvider extends e_2 {
    /**
     * Only getter here; init(Context) is inherited from e_2.
     */
    Fragment getFragment();
}
