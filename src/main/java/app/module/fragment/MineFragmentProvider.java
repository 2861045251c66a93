package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface MineFragmentProvider extends e_2 {
     /**
      * Named getMineFragment, so callers cannot treat it like a getFragment provider.
      */
     Fragment getMineFragment();
}
