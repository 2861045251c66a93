package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

public interface HistoryFragmentProvider extends e_2 {
    /**
     * Named getHistoryFragment; callers must use this exact method name.
     */
    Fragment getHistoryFragment();
}
