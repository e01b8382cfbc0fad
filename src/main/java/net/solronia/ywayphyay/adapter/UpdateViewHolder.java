/*
 * Holds the views of one update-list row, looked up by the update layout ids, and forwards taps on
 * the card to the owning UpdateAdapter's listener with the row's current position.
 */
package net.solronia.ywayphyay.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.minkhantlu.ywayphyay.R;

/**
 * The view holder for the update list
 */
public class UpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView title,subtitle,chapterId;
    ImageView image;
    CardView card;
    final UpdateAdapter adapter;
    CheckBox checkBox;

    public UpdateViewHolder(final UpdateAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        title = (TextView)itemView.findViewById(R.id.chap_main_title_update);
        subtitle = (TextView)itemView.findViewById(R.id.chap_sub_title_update);
        chapterId= (TextView)itemView.findViewById(R.id.chapter_id_update);
        image = (ImageView)itemView.findViewById(R.id.chap_img_update);
        card = (CardView)itemView.findViewById(R.id.chapter_card_update);
        checkBox=(CheckBox)itemView.findViewById(R.id.chapter_check_update);
        card.setOnClickListener(this);
    }

    /**
     * On clicked listener.
     * @param v
     */
    @Override
    public void onClick(View v)
    {
        // Requires setOnUpdateClickListener to have been called first. getAdapterPosition returns
        // RecyclerView.NO_POSITION when the row's position is not yet known after a data change.
        adapter.listener.onItemClick(card, getAdapterPosition());
    }
}
