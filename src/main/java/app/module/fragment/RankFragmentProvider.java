package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface RankFragmentProvider extends e_2 {
     /**
      * Named getRankFragment, not getFragment, so it is not interchangeable with sibling
      * providers.
      */
     Fragment getRankFragment();
}
