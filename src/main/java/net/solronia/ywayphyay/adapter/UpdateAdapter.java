/*
 * Fills a RecyclerView of chapter rows for the update dialog from a list of ChapterData. Each bind
 * opens a Realm to look up the MarkRecord for the subject and chapter description. It then sets
 * the title, description and id text, draws a round badge chosen by subject id on a fixed
 * background colour, and copies the checked flag. Taps reach the listener set through
 * setOnUpdateClickListener by way of UpdateViewHolder.
 */
package net.solronia.ywayphyay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.data.ChapterData;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.util.RealmHelper;

/**
 * Adapter class for the update list
 */
public class UpdateAdapter extends RecyclerView.Adapter<UpdateViewHolder>
{
    private List<ChapterData> items;
    private Context context;
    /**
     * Read by UpdateViewHolder on each tap, and null until setOnUpdateClickListener is called.
     */
    OnUpdateClickListener listener;
    private int subjectId;

    public UpdateAdapter(Context context, List<ChapterData> items,int sid)
    {
        this.context = context;
        this.items = items;
        this.subjectId = sid;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public UpdateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return makeViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(UpdateViewHolder viewHolder, int i) {
        bindUpdate(viewHolder, i);
    }

    public UpdateViewHolder makeViewHolder(ViewGroup viewGroup, int i) {
        // Stays null when inflating or building the holder throws; the error is only logged.
        UpdateViewHolder updateViewHolder = null;
        try {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recycler_dialog_update, viewGroup, false);
            updateViewHolder = new UpdateViewHolder(this, v);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return updateViewHolder;
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binding chapters to the views
     * @param holder
     * @param i
     */
    public void bindUpdate(UpdateViewHolder holder, int i)
    {
        RealmHelper helper = new RealmHelper();
        // A Realm instance is opened for each bind and closed at the end of the method.
        io.realm.Realm realm = io.realm.Realm.getInstance(helper.getConfig(context));
        // A MarkRecord must exist for this subject and description, since getId is called
        // on the result directly.
        MarkRecord markRecord = realm.where(MarkRecord.class).equalTo("score",subjectId).equalTo("note",items.get(i).getDescription()).findFirst();

        realm.where(AnswerRecord.class).equalTo("score",markRecord.getId()).findAll();

            holder.title.setText(items.get(i).getTitle());
            holder.subtitle.setText(items.get(i).getDescription());
        // Concatenation turns the numeric id into a String; TextView.setText(int) would read it as
        // a string resource id.
        holder.chapterId.setText(""+items.get(i).getId());

        // Unlike in ChapterAdapter, every badge uses this one fixed colour, so rebinding never
        // changes it.
        int backGroundColor = Color.parseColor("#31394C");
        // subjectId is the same for every row. Ids outside 2-7 set no badge, so a recycled holder
        // keeps its old drawable.
        switch (this.subjectId) {
            case 2:
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The letter comes from the title text just set on the holder, so an empty title makes
            // subSequence(0, 1) throw.
            TextDrawable drawable2 = TextDrawable.builder().buildRound(holder.title.getText().subSequence(0, 1) + "", backGroundColor);
            holder.image.setImageDrawable(drawable2);
            break;
            case 3:
                // The badge shows the 1-based position; for example, row 4 shows "5".
                TextDrawable drawable3 = TextDrawable.builder().buildRound((i+1)+"", backGroundColor);
                holder.image.setImageDrawable(drawable3);
                break;
            case 4:
                TextDrawable drawable4 = TextDrawable.builder().buildRound((i+1)+"", backGroundColor);
                holder.image.setImageDrawable(drawable4);
                break;
            case 5:
                TextDrawable drawable5 = TextDrawable.builder().buildRound((i+1)+"",backGroundColor);
                holder.image.setImageDrawable(drawable5);
                break;
            case 6:
                TextDrawable drawable6 = TextDrawable.builder().buildRound((i+1)+"",backGroundColor);
                holder.image.setImageDrawable(drawable6);
                break;
            case 7:
                TextDrawable drawable7 = TextDrawable.builder().buildRound((i+1)+"", backGroundColor);
                holder.image.setImageDrawable(drawable7);
                break;
        }
        // Set on every bind so that a recycled holder does not keep an earlier row's checked
        // state.
        holder.checkBox.setChecked(items.get(i).isChecked());
        realm.close();
    }


}
