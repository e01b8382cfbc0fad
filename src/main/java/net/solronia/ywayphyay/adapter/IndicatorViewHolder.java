/*
 * Holds one indicator cell. On construction it computes an answer status for every chapter in the
 * adapter and appends it to the adapter's shared statuses list.
 */
package net.solronia.ywayphyay.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import net.minkhantlu.ywayphyay.R;

/**
 * Indicator view holder
 */
public class IndicatorViewHolder extends RecyclerView.ViewHolder
{
    final IndicatorAdapter adapter;
    View indicator;

    public IndicatorViewHolder(final IndicatorAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        indicator = itemView.findViewById(R.id.id_view_indicator);
        Log.e("ressutHistory",adapter.chapters.size()+"");
        // 0 = correct, 1 = wrong, -1 = not answered
        for(int i=0;i<adapter.chapters.size();i++)
        {
            // A null or empty stored answer counts as not answered. Otherwise the trimmed subject
            // is compared with fetchUserAnswer, which is not trimmed.
            if(adapter.chapters.get(i).getUserAnswer()!=null&&!adapter.chapters.get(i).getUserAnswer().isEmpty())
            {
                Boolean state = adapter.chapters.get(i).fetchSubject().trim().equals(adapter.chapters.get(i).fetchUserAnswer());

                if(state==true)
                    adapter.statuses.add(0);
                 else
                    adapter.statuses.add(1);
            }
            else {
                adapter.statuses.add(-1);
            }
        }
    }

}
