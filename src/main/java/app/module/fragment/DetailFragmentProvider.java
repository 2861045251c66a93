package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface DetailFragmentProvider extends e_2 {
    /**
     * Uses getDetailFragment rather than getFragment, unlike most sibling providers.
     */
    Fragment getDetailFragment();
}
