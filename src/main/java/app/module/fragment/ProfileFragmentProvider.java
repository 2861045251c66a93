package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface ProfileFragmentProvider extends e_2 {
    /**
     * Implementors supply this plus init(Context), inherited from e_2.
     */
    Fragment getFragment();
}
