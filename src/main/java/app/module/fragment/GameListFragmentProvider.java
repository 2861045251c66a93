package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface GameListFragmentProvider extends e_2 {
     /**
      * Implemented by the guess-idiom providers, which also override init(Context) from e_2.
      */
     Fragment getFragment();
}
