/*
 * Shows the Recent Activities screen as six tabs over a ViewPager, one page per subject from Myan
 * to Bio. onCreateView styles the tabs, fills the pager through setupViewPager, and only then
 * links the tab strip to the pager.
 */
package net.solronia.ywayphyay.quiz;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.adapter.TabPagerAdapter;

public class RecentActivitiesFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    View rootView;

    /**
     * Page order here is tab order; each page comes from SubjectRecentFragment.newInstance with no
     * argument, so the title is the only per-page value passed in.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());

        adapter.addFragment(SubjectRecentFragment.newInstance(), "Myan");
        adapter.addFragment(SubjectRecentFragment.newInstance(), "Eng");
        adapter.addFragment(SubjectRecentFragment.newInstance(), "Maths");
        adapter.addFragment(SubjectRecentFragment.newInstance(), "Chem");
        adapter.addFragment(SubjectRecentFragment.newInstance(), "Phy");
        adapter.addFragment(SubjectRecentFragment.newInstance(), "Bio");
        viewPager.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_my_recent, container, false);
        getActivity().setTitle("Recent Activities");

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.my_view_pager);
        //For tab text color
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(), R.color.md_white_1000));
        // For Tab indicator color
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        //Keep all six pages in memory
        viewPager.setOffscreenPageLimit(6);
        setupViewPager(viewPager);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first, as the line above does.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
