/*
 * Pages a fixed list of BaseFragments, serving each one by position and titling it from
 * titleResIds. The page count comes from the list, but titles exist only for positions 0 and 1, so
 * the list must hold the download page first and the files page second.
 */
package com.twitter.downloader.activity.ins;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.util.ResourceHelper;

import com.twitter.downloader.base.BaseFragment;

import java.util.List;

import twittervideodownloader.twittervideosaver.twimate.savetwittergif.R;

public class HomePageAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments = null;

    public final int[] titleResIds = new int[]{
            R.string.download,
            R.string.my_files
    };

    public HomePageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Same lookup as getItem, but typed as BaseFragment for callers that need its methods.
     */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ResourceHelper.getString(titleResIds[position]);
    }
}
