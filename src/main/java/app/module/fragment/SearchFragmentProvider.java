package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

public interface SearchFragmentProvider extends e_2 {
    /**
     * Uses getSearchFragment rather than the common getFragment name.
     */
    Fragment getSearchFragment();
}
