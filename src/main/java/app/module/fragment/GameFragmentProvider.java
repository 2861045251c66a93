package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface GameFragmentProvider extends e_2 {
     /**
      * Named getGameFragment; differs from the getFragment convention of GameListFragmentProvider.
      */
     Fragment getGameFragment();
}
