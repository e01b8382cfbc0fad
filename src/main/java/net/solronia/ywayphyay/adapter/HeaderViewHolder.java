/*
 * Binds a header row of ExpandableAdapter: its text rendered as HTML, and the card background
 * tinted by whether the record's answer was judged correct.
 */
package net.solronia.ywayphyay.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

import net.minkhantlu.ywayphyay.R;

/**
 * Header view holder
 */
public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder
{
    final ExpandableAdapter adapter;
    TextView headerText;
    CardView headerCard;

    public HeaderViewHolder(final ExpandableAdapter adapter, View itemView)
    {
        // The item_arrow image is handed to the library's header holder. The adapter.super form is
        // needed because the base class is an inner class of the adapter.
        adapter.super(itemView,(ImageView) itemView.findViewById(R.id.item_arrow));
        this.adapter = adapter;
        headerCard=(CardView)itemView.findViewById(R.id.id_header_card);
        headerText=(TextView)itemView.findViewById(R.id.id_txt_header_question);
    }

    @Override
    public void bind(int i)
    {
        super.bind(i);
        headerText.setText(Html.fromHtml(adapter.visibleItems.get(i).text));
        String color;
        // correct is unboxed here, so a null value would throw.
        if (adapter.visibleItems.get(i).correct)
        {
            color="#81C784";
        }
        else {
            color="#E57373";
        }
        headerCard.setCardBackgroundColor(Color.parseColor(color));
    }
}
