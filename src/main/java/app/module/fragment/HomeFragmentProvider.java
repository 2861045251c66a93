package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface HomeFragmentProvider extends e_2 {
     /**
      * Implementors provide this and init(Context), the latter inherited from e_2.
      */
     Fragment getFragment();
}
