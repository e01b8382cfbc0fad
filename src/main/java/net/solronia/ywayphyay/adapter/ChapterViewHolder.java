package net.solronia.ywayphyay.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.minkhantlu.ywayphyay.R;

/**
 * Holds the views of one chapter card and forwards taps on the card to the owning ChapterAdapter's
 * listener, passing the card view and the row's current adapter position.
 */
public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    TextView title,subtitle,chapterId;
    ImageView image;
    CardView card;
    final ChapterAdapter adapter;
    CheckBox checkBox;
    ImageView downloadIcon;

    public ChapterViewHolder(final ChapterAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        title = (TextView)itemView.findViewById(R.id.chap_main_title);
        subtitle = (TextView)itemView.findViewById(R.id.chap_sub_title);
        chapterId= (TextView)itemView.findViewById(R.id.chapter_id);
        image = (ImageView)itemView.findViewById(R.id.chap_img);
        card = (CardView)itemView.findViewById(R.id.chapter_card);
        checkBox=(CheckBox)itemView.findViewById(R.id.chapter_check);
        downloadIcon=(ImageView)itemView.findViewById(R.id.img_download);
        card.setOnClickListener(this);
    }

    /**
     * On clicked listener.
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Requires setOnChapterClickListener to have been called on the adapter.
        // getAdapterPosition can return RecyclerView.NO_POSITION when the row is being removed or
        // its data changed before the next layout.
        adapter.listener.onItemClick(card, getAdapterPosition());

    }


}
