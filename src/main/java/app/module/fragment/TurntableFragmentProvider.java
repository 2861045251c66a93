package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface TurntableFragmentProvider extends e_2 {
    /**
     * Implemented by TurntableFragmentProviderImpl, which also overrides init(Context) from e_2.
     */
    Fragment getFragment();
}
