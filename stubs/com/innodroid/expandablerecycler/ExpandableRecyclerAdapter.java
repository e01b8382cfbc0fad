/*
 * Stand-in for com.innodroid.expandablerecycler.ExpandableRecyclerAdapter of ExpandableRecyclerView
 * (served by no registry): a RecyclerView adapter whose header items open and close to show or hide
 * the child items that follow them, with its nested ListItem (one item of the list), ViewHolder and
 * HeaderViewHolder.
 */
package com.innodroid.expandablerecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {

    protected static final int TYPE_HEADER = 1000;
    public static final int MODE_ACCORDION = 1;

    /** The items shown now, in order (public here: the app's holders, outside the adapter, read it). */
    public List<T> visibleItems = new ArrayList<>();
    private final List<T> all = new ArrayList<>();
    private final Set<T> open = new HashSet<>();
    private final Context context;
    private int mode;

    public ExpandableRecyclerAdapter(Context context) {
        this.context = context;
    }

    /** All headers closed. */
    public void setItems(List<T> items) {
        all.clear();
        if (items != null) {
            all.addAll(items);
        }
        open.clear();
        refresh();
    }

    /** MODE_ACCORDION keeps at most one header open. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    boolean isOpen(int position) {
        return position >= 0 && position < visibleItems.size() && open.contains(visibleItems.get(position));
    }

    /** Opens or closes the header shown at this position. */
    void toggle(int position) {
        if (position < 0 || position >= visibleItems.size()
                || visibleItems.get(position).ItemType != TYPE_HEADER) {
            return;
        }
        T header = visibleItems.get(position);
        if (!open.remove(header)) {
            if (mode == MODE_ACCORDION) {
                open.clear();
            }
            open.add(header);
        }
        refresh();
    }

    /** Rebuilds the shown list: every header, and the children of open headers. */
    private void refresh() {
        visibleItems.clear();
        boolean show = true; // items before the first header have nothing to hide under
        for (T item : all) {
            if (item.ItemType == TYPE_HEADER) {
                show = open.contains(item);
                visibleItems.add(item);
            } else if (show) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One item of the expandable list, which knows only its view type (TYPE_HEADER for a header,
     * anything else for a child).
     */
    public static class ListItem {

        public int ItemType;

        public ListItem(int itemType) {
            this.ItemType = itemType;
        }
    }

    /** The view holder of the adapter's items; its adapter is the enclosing instance. */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The header's view holder: a tap opens or closes the header, and its arrow turns to show which. */
    public class HeaderViewHolder extends ViewHolder {

        private final ImageView arrow;

        public HeaderViewHolder(View view, ImageView arrow) {
            super(view);
            this.arrow = arrow;
        }

        public void bind(int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(getAdapterPosition());
                }
            });
            if (arrow != null) {
                arrow.setRotation(isOpen(position) ? 180f : 0f);
            }
        }
    }
}
