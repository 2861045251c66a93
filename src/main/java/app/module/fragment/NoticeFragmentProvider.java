package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface NoticeFragmentProvider extends e_2 {
     /**
      * Beyond this, implementors provide init(Context) inherited from e_2.
      */
     Fragment getFragment();
}
