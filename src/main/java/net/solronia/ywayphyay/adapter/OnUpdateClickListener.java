package net.solronia.ywayphyay.adapter;

import android.view.View;

/**
 * UpdateViewHolder calls this with its card view when the card is clicked.
 */
public interface OnUpdateClickListener {
    /**
     * Callback for when an item has been selected.
     */
    public void onItemClick(View clickedView, int pos);
}
