package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface ChatFragmentProvider extends e_2 {
     /**
      * Sole member here; init(Context) comes from e_2 and must also be implemented.
      */
     Fragment getFragment();
}
