package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface TabFragmentProvider extends e_2 {
     /**
      * Only method declared here; implementors also owe init(Context) from e_2.
      */
     Fragment getFragment();
}
