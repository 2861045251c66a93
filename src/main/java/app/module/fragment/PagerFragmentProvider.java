package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface PagerFragmentProvider extends e_2 {
     /**
      * This interface sets no bounds on position; implementors decide what is valid.
      */
     Fragment getFragmentAt(int position);
}
