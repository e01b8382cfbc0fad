/*
 * Supplies one BlankQuestionFragment per QuestionItem to a ViewPager, passing the label, the
 * answer with surrounding whitespace removed, and the total question count.
 */
package net.solronia.ywayphyay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.quiz.BlankQuestionFragment;

public class ItemPagerAdapter extends FragmentStatePagerAdapter {

    List<QuestionItem> items;

    public ItemPagerAdapter(FragmentManager fm, List<QuestionItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // getAnswer must not return null, since trim() is called on it; for example, " cat " is
        // passed as "cat".
        return BlankQuestionFragment.newInstance(
                items.get(position).getLabel(),
                items.get(position).getAnswer().trim(),
                items.size()
        );
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
