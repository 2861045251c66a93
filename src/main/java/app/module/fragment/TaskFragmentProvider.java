package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface TaskFragmentProvider extends e_2 {
     /**
      * Implementors also owe init(Context), which comes from e_2.
      */
     Fragment getFragment();
}
