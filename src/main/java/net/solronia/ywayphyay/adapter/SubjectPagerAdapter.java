/*
 * Supplies one TrueFalseFragment per QuestionItem, passing the label, the answer as stored and the
 * total number of questions. FragmentStatePagerAdapter creates each page through getItem when it
 * is needed.
 */
package net.solronia.ywayphyay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.quiz.TrueFalseFragment;

/**
 * Subject Pager Adapter
 */
public class SubjectPagerAdapter extends FragmentStatePagerAdapter {

    List<QuestionItem> items;

    public SubjectPagerAdapter(FragmentManager fm, List<QuestionItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike in ItemPagerAdapter, the answer here is not trimmed.
        return TrueFalseFragment.newInstance(
                items.get(position).getLabel(),
                items.get(position).getAnswer(),
                items.size()
        );
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
