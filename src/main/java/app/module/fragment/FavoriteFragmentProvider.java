package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

public interface FavoriteFragmentProvider extends e_2 {
    /**
     * Uses getFavoriteFragment, unlike the getFragment convention elsewhere.
     */
    Fragment getFavoriteFragment();
}
