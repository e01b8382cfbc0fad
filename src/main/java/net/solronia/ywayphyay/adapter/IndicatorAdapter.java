/*
 * Shows a fixed row of ten indicator cells, each coloured by an answer status. The constructor
 * loads every ChapterRecord from Realm. The statuses list is filled by IndicatorViewHolder's
 * constructor rather than here, so it stays empty until the first holder is created; bindIndicator
 * then looks up a status by position.
 */
package net.solronia.ywayphyay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.util.RealmHelper;

/**
 * Indicator adapter
 */
public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorViewHolder>
{
    RealmResults<ChapterRecord> chapters;
    /**
     * Each created holder appends one status per chapter, so indexes from 0 upward keep the values
     * from the first holder, and later holders only lengthen the list.
     */
    List<Integer> statuses=new ArrayList<>();

    public IndicatorAdapter(Context context)
    {
        RealmHelper helper = new RealmHelper();
        io.realm.Realm realm = io.realm.Realm.getInstance(helper.getConfig(context));
        chapters=realm.where(ChapterRecord.class).findAll();
    }

    @Override
    public int getItemCount()
    {
        // The count does not follow chapters.size(), so binding needs at least ten statuses; with
        // fewer chapters, statuses.get throws for the missing positions.
        return 10;
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return makeViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder viewHolder, int i) {
        bindIndicator(viewHolder, i);
    }

    public IndicatorViewHolder makeViewHolder(ViewGroup viewGroup, int i) {
        // Stays null when inflating or building the holder throws; the error is only logged.
        IndicatorViewHolder indicatorViewHolder = null;
        try {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_pager_indicator, viewGroup, false);
            indicatorViewHolder = new IndicatorViewHolder(this, v);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return indicatorViewHolder;
    }

    /**
     * Colours the indicator by the answer status
     * @param holder
     * @param i
     */
    public void bindIndicator(IndicatorViewHolder holder, int i)
    {
        // Statuses 0 and 1 each get their own colour; -1 and any other value get the third.
        if (statuses.get(i)==0)
            holder.indicator.setBackgroundColor(Color.parseColor("#00e676"));
        else if (statuses.get(i)==1)
            holder.indicator.setBackgroundColor(Color.parseColor("#F44336"));
        else
            holder.indicator.setBackgroundColor(Color.parseColor("#ffffff"));
        Log.e("drdrdr",statuses.get(i)+"::"+i);
    }


}
