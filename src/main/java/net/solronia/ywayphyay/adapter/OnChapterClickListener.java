package net.solronia.ywayphyay.adapter;

import android.view.View;

/**
 * ChapterViewHolder calls this with its card view when the card is clicked.
 */
public interface OnChapterClickListener {
    /**
     * Callback for when an item has been selected.
     */
    public void onItemClick(View clickedView, int pos);
}
