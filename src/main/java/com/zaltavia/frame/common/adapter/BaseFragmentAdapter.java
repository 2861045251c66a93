/*
 * Feeds a ViewPager with fragments built in advance and gives each page the title at the same
 * index.
 */
package com.zaltavia.frame.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pager pages made of fragments, with titles for a tab strip. Only the page on screen is resumed. */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public BaseFragmentAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        // With this behaviour, off-screen pages stop short of onResume, so fragments that load on
        // their first resume (BaseFragment, LazyLoadFragment) load only when their page is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same instance comes from the list each time the pager asks for this position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment position, or this throws.
        return titles[position];
    }
}
