/*
 * Binds one child row of ExpandableAdapter: the stored question rendered as HTML, the user's
 * answer as plain text, and two separator lines tinted by whether the answer was judged correct.
 * All values come from adapter.visibleItems at the position that bindItem passes in.
 */
package net.solronia.ywayphyay.adapter;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

import java.util.regex.Pattern;

import net.minkhantlu.ywayphyay.R;

/**
 * The item view holder
 */
public class ChildViewHolder extends ExpandableRecyclerAdapter.ViewHolder {
    final ExpandableAdapter adapter;
    TextView answerText,userAnswerText;
    View separatorLine1,separatorLine2;
    public ChildViewHolder(final ExpandableAdapter adapter, View itemView)
    {
        // ExpandableRecyclerAdapter.ViewHolder is an inner class of the adapter, so it must be
        // constructed with the adapter as its enclosing instance.
        adapter.super(itemView);
        this.adapter = adapter;
        answerText=(TextView)itemView.findViewById(R.id.id_txt_answer);
        userAnswerText=(TextView)itemView.findViewById(R.id.id_txt_user_answer);
        separatorLine1 = itemView.findViewById (R.id.id_separator_line1);
        separatorLine2 = itemView.findViewById (R.id.id_separator_line2);

    }
    public void bindAnswer(int i)
    {
        // matches() requires the whole question to be a single tag, with quoted attribute values
        // allowed, such as <b class='x'>.
        Pattern htmlPattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>", Pattern.DOTALL);
        if (!htmlPattern.matcher(adapter.visibleItems.get(i).question).matches()) {
            answerText.setText(Html.fromHtml(adapter.visibleItems.get(i).question));
        }
        else {
            answerText.setText(Html.fromHtml(adapter.visibleItems.get(i).question));
        }
        userAnswerText.setText(adapter.visibleItems.get(i).answer);
        Log.d("usa",adapter.visibleItems.get(i).answer);
        String color;
        // correct is a Boolean and is unboxed here, so a null value would throw.
        if (adapter.visibleItems.get(i).correct)
        {
            color="#81C784";
        }
        else {
            color="#E57373";
        }
        separatorLine1.setBackgroundColor(Color.parseColor(color));
        separatorLine2.setBackgroundColor(Color.parseColor(color));
    }

}
