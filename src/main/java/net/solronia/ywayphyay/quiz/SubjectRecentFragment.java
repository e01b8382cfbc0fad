/*
 * Shows a subject's charts as tabs. The subject name is read from the "args" argument and
 * lower-cased. It decides which tabs appear and their order, and every tab is a BarChartFragment
 * for that same subject under a different label. newInstance sets no arguments, so the caller must
 * supply "args" before the view is created.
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
import net.solronia.ywayphyay.util.NonSwipeableViewPager;

public class SubjectRecentFragment extends Fragment {
    private String subject;
    TabLayout tabLayout;
    NonSwipeableViewPager recentPager;

    public static SubjectRecentFragment newInstance() {
        SubjectRecentFragment recentFragment = new SubjectRecentFragment();
        return recentFragment;
    }
    /**
     * The subject must be set before this runs; onCreateView does that first. The child fragment
     * manager is used because these pages sit inside this fragment. A subject that matches no case
     * leaves the adapter empty, so no tabs appear.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        switch (subject) {
            case "myan":
                // Every tab receives the same subject; only the label differs. For "chem" the tabs
                // come out in the order True False, Blank, Multiple Choice.
                adapter.addFragment(new BarChartFragment(subject),"Multiple Choice");
                break;
            case "eng":
                adapter.addFragment(new BarChartFragment(subject),"Blank");
                break;
            case "maths":
                adapter.addFragment(new BarChartFragment(subject),"Multiple Choice");
                break;
            case "chem":
                adapter.addFragment(new BarChartFragment(subject),"True False");
                adapter.addFragment(new BarChartFragment(subject),"Blank");
               adapter.addFragment(new BarChartFragment(subject),"Multiple Choice");
                break;
            case "phy":
                adapter.addFragment(new BarChartFragment(subject),"True False");
                adapter.addFragment(new BarChartFragment(subject),"Blank");
                break;
            case "bio":
                adapter.addFragment(new BarChartFragment(subject),"True False");
                adapter.addFragment(new BarChartFragment(subject),"Blank");
                break;
        }
        viewPager.setAdapter(adapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_recent, container, false);
        // Lower-casing lets inputs such as "Chem" or "CHEM" match the lower-case cases in
        // setupViewPager.
        subject = getArguments().getString("args").toLowerCase();
        tabLayout = (TabLayout) view.findViewById(R.id.id_recent_sub_tab);
        recentPager = (NonSwipeableViewPager) view.findViewById(R.id.id_recent_sub_view_pager);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(),R.color.md_white_1000));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
        setupViewPager(recentPager);
        // The tabs are filled from the adapter set just above, so setupViewPager must run before
        // this call.
        tabLayout.setupWithViewPager(recentPager);



        return view;
    }
}
