/*
 * Keeps two parallel lists, one of fragments and one of tab titles, filled together by addFragment
 * so that index i of each belongs to the same tab. getItem hands each fragment its title as an
 * argument before returning it.
 */
package net.solronia.ywayphyay.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int i)
    {
        Bundle args = new Bundle();
        args.putString("args", titles.get(i));
        // The same fragment instance is returned for a position, so its arguments are replaced
        // each time getItem is called for it.
        fragments.get(i).setArguments(args);//address the argument before return instance.
        return fragments.get(i);
    }

    public void addFragment(Fragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
