package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

public interface ReplayFragmentProvider extends e_2 {
    /**
     * Named getReplayFragment; not interchangeable with getFragment providers.
     */
    Fragment getReplayFragment();
}
