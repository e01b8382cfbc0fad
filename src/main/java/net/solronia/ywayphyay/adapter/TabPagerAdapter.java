package net.solronia.ywayphyay.adapter;

import android.os.Bundle;
import android.support.v4.b.af;
import android.support.v4.b.o;
import android.support.v4.b.x;

import java.util.ArrayList;

public class TabPagerAdapter extends af {
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<o> fragments = new ArrayList<o>();
    public TabPagerAdapter(x manager) {
        super(manager);
    }

    @Override
    public o a(int i)
    {
        Bundle args = new Bundle();
        args.putString("args", titles.get(i));
        fragments.get(i).b(args);//address the argument before return instance.
        return fragments.get(i);
    }

    /**
     * Fragments and titles must be added together through this method, so that index i in both
     * lists belongs to the same tab.
     */
    public void addFragment(o fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }
    @Override
    public int b() {
        // The count comes from titles. It matches fragments only because addFragment appends to
        // both.
        return titles.size();
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }
}
