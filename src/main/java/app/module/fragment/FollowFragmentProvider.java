package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface FollowFragmentProvider extends e_2 {
    /**
     * Uses getFollowFragment rather than getFragment.
     */
    Fragment getFollowFragment();
}
