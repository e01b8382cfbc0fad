/*
 * Shows answered chapter records as expandable rows. Each ChapterRecord in Realm becomes a header
 * item holding its title and a child item holding its subject and the user's answer, both flagged
 * correct or not. The list is built once in the constructor, and the item type decides whether a
 * HeaderViewHolder or a ChildViewHolder is created and bound.
 */
package net.solronia.ywayphyay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.util.RealmHelper;

/**
 * Adapter class for RecyclerView.
 */
public class ExpandableAdapter extends ExpandableRecyclerAdapter<ExpandableItem>
{
    private Context context;

    public ExpandableAdapter(Context context)
    {
        super(context);
        this.context=context;
        // Items are read only here, so records added to Realm later appear only in a new adapter.
        setItems(buildItems());
    }

    private List<ExpandableItem> buildItems()
    {
        // The Realm is closed before returning, so the list keeps only strings and Booleans copied
        // out of the records.
        io.realm.Realm realm = io.realm.Realm.getInstance(new RealmHelper().getConfig(context));
        RealmResults<ChapterRecord> chapters=realm.where(ChapterRecord.class).findAll();
        List<ExpandableItem> list = new ArrayList<>();
        for (int i=0;i<chapters.size();i++)
        {
            // Only the stored subject is trimmed, and the comparison is case-sensitive. Subject "
            // B " against answer "B" is correct, but against "b" or " B" it is not, and a null
            // user answer is never correct.
            Boolean correct=chapters.get(i).fetchSubject().trim().equals(chapters.get(i).fetchUserAnswer());
            list.add(new ExpandableItem(chapters.get(i).fetchTitle(),correct));
            // Header and child are added in pairs, so the header for record k sits at index 2k and
            // its child at 2k+1.
            list.add(new ExpandableItem(chapters.get(i).fetchSubject(),chapters.get(i).fetchUserAnswer(),correct));
        }
        realm.close();
        return list;
    }

    @Override
    public ExpandableRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ExpandableRecyclerAdapter.ViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        ExpandableRecyclerAdapter.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_HEADER: {
                View view = inflate(R.layout.expandable_recycler_header, parent);
                viewHolder = new net.solronia.ywayphyay.adapter.HeaderViewHolder(this, view);
                break;
            }
            // Every view type other than TYPE_HEADER gets a child holder.
            default: {
                View view = inflate(R.layout.expandable_recycler_child, parent);
                viewHolder = new ChildViewHolder(this, view);
                break;
            }
        }
        return viewHolder;
    }

    public void bindItem(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // This switches on the same type values as makeViewHolder, so each cast matches the
        // holder created for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER: {
                net.solronia.ywayphyay.adapter.HeaderViewHolder header = (net.solronia.ywayphyay.adapter.HeaderViewHolder) holder;
                header.bind(position);
                break;
            }
            default: {
                ChildViewHolder child = (ChildViewHolder) holder;
                child.bindAnswer(position);
            }
        }
    }
}
