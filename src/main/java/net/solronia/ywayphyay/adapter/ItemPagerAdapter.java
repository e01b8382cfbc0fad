package net.solronia.ywayphyay.adapter;

import android.support.v4.b.ad;
import android.support.v4.b.o;
import android.support.v4.b.x;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.quiz.BlankQuestionFragment;

/**
 * Each page is a BlankQuestionFragment built from one QuestionItem; the adapter keeps the caller's
 * list rather than a copy.
 */
public class ItemPagerAdapter extends ad {

    List<QuestionItem> items;

    public ItemPagerAdapter(x fm, List<QuestionItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public o a(int position) {
        // The answer is trimmed before it reaches the fragment, which the other pager adapters do
        // not do. Every page also gets the total item count.
        return BlankQuestionFragment.newInstance(
                items.get(position).getLabel(),
                items.get(position).getAnswer().trim(),
                items.size()
        );
    }

    @Override
    public int b() {
        return items.size();
    }
}
