package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface DualFragmentProvider extends e_2 {
     /**
      * Left and right sides are requested by separate calls.
      */
     Fragment getLeftFragment();

     Fragment getRightFragment();
}
