package com.fenritor.pdairport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page for each fragment of the list, in list order. A new adapter set on the pager (as
 * HomeActivity does after reloading its resources) shows its own fragments: the old adapter's
 * pages are removed, not kept and reused by position.
 */
public class MyPageAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;

    public MyPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
