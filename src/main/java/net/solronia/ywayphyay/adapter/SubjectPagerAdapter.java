package net.solronia.ywayphyay.adapter;

import android.support.v4.b.ad;
import android.support.v4.b.o;
import android.support.v4.b.x;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.quiz.TrueFalseFragment;

/**
 * Subject Pager Adapter
 */
public class SubjectPagerAdapter extends ad {

    List<QuestionItem> items;

    public SubjectPagerAdapter(x fm, List<QuestionItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public o a(int position) {
        // Each page gets the question, its untrimmed answer and the total item count.
        return TrueFalseFragment.newInstance(
                items.get(position).getLabel(),
                items.get(position).getAnswer(),
                items.size()
        );
    }

    @Override
    public int b() {
        return items.size();
    }
}
