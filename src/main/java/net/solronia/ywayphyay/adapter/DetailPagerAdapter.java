/*
 * Supplies one McQuestionFragment per QuestionItem to a ViewPager, passing the item's label,
 * answer, note, subject, chapter and hint along with the total number of questions.
 * FragmentStatePagerAdapter creates pages on demand through getItem and keeps saved state rather
 * than live fragments for pages far from the current one.
 */
package net.solronia.ywayphyay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.quiz.McQuestionFragment;

/**
 * Detail Pager Adapter
 */
public class DetailPagerAdapter extends FragmentStatePagerAdapter {

    List<QuestionItem> items;

    public DetailPagerAdapter(FragmentManager fm, List<QuestionItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return McQuestionFragment.newInstance(
                items.get(position).getLabel(),
                items.get(position).getAnswer(),
                items.get(position).getNote(),
                items.get(position).getSubject(),
                items.get(position).getChapter(),
                items.get(position).getHint(),
                items.size()
        );
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
