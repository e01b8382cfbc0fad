/*
 * Fills a RecyclerView of chapter cards for one subject from a list of ChapterData. For each row,
 * bindChapter opens a Realm, finds the MarkRecord for the subject id and chapter description, and
 * shows a download icon or a checkbox depending on whether any AnswerRecord refers to that mark.
 * Text goes through FontConverter when the stored font preference is 0, and a round badge is drawn
 * according to the subject id. Taps reach the listener set through setOnChapterClickListener by
 * way of ChapterViewHolder.
 */
package net.solronia.ywayphyay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.FontConverter;
import net.solronia.ywayphyay.data.ChapterData;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.util.RealmHelper;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder>
{
    private List<ChapterData> chapters;
    private Context context;
    /**
     * Read by ChapterViewHolder on every tap, and null until setOnChapterClickListener is called.
     */
    OnChapterClickListener listener;
    private int subjectId;
    RealmHelper helper;
    int unicodeMode;

    public ChapterAdapter(Context context, List<ChapterData> chapters, int sid)
    {
        this.context = context;
        this.chapters = chapters;
        this.subjectId = sid;
        SharedPreferences sPref = context.getSharedPreferences("storeFontTypeFace", Context.MODE_PRIVATE);
        // Read only once, here. The default -1 applies when the key was never stored, and only 0
        // turns on FontConverter in bindChapter, so -1 or 1 shows the text as stored.
        unicodeMode= sPref.getInt("isUnicode",-1);
    }

    @Override
    public int getItemCount()
    {
        return chapters.size();
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return makeViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder viewHolder, int i) {
        bindChapter(viewHolder, i);
    }

    public ChapterViewHolder makeViewHolder(ViewGroup viewGroup, int i) {
        // Stays null if inflating or building the holder throws; the error is only logged, and
        // null is returned.
        ChapterViewHolder chapterViewHolder = null;
        try {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chapter_card, viewGroup, false);
            chapterViewHolder = new ChapterViewHolder(this, v);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return chapterViewHolder;
    }

    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binding chapters to the views
     * @param holder
     * @param i
     */
    public void bindChapter(ChapterViewHolder holder, int i)
    {
        helper = new RealmHelper();
        // Each bind opens its own Realm and closes it at the end, so the records read here are
        // used only before that close.
        io.realm.Realm realm = io.realm.Realm.getInstance(helper.getConfig(context));
        // A MarkRecord must exist for this subject and description, because getId is called
        // on the query result without a check.
        MarkRecord markRecord = realm.where(MarkRecord.class).equalTo("score",subjectId).equalTo("note",chapters.get(i).getDescription()).findFirst();
        //get answer record to check whether the chapter is already downloaded on local or not

        io.realm.RealmResults<AnswerRecord> realmResult=realm.where(AnswerRecord.class).equalTo("score",markRecord.getId()).findAll();
        if(realmResult.size()==0)
        {
            // INVISIBLE rather than GONE keeps the hidden view's space, so the hidden view still
            // takes up its room in the card.
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        if(unicodeMode==0){
            holder.title.setText(FontConverter.convert(chapters.get(i).getTitle()));
            holder.subtitle.setText(FontConverter.convert(chapters.get(i).getDescription()));
        }
        else{
            holder.title.setText(chapters.get(i).getTitle());
            holder.subtitle.setText(chapters.get(i).getDescription());
        }
        // Concatenation passes a String; TextView.setText(int) would read the number as a string
        // resource id.
        holder.chapterId.setText(""+chapters.get(i).getId());
        Log.d("isUnicode",String.valueOf(unicodeMode)+"::");

        // A new random colour is picked on every bind, so a badge can change colour when its row
        // is rebound.
        int backGroundColor = ColorGenerator.MATERIAL.getRandomColor();
        // subjectId is fixed for the adapter, so all rows take one branch. Ids outside 2-7 set no
        // badge, and a recycled holder keeps its old drawable.
        switch (this.subjectId) {
            case 2:
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Uses the first character of the unconverted title; an empty title makes
                // subSequence(0, 1) throw.
                TextDrawable drawable2 = TextDrawable.builder().buildRound(chapters.get(i).getTitle().subSequence(0, 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable2);
                break;
            case 3:
                // Shows the 1-based row number; for example, position 0 shows "1".
                TextDrawable drawable3 = TextDrawable.builder().buildRound((i + 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable3);
                break;
            case 4:
                TextDrawable drawable4 = TextDrawable.builder().buildRound((i + 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable4);
                break;
            case 5:
                TextDrawable drawable5 = TextDrawable.builder().buildRound((i + 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable5);
                break;
            case 6:
                TextDrawable drawable6 = TextDrawable.builder().buildRound((i + 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable6);
                break;
            case 7:
                TextDrawable drawable7 = TextDrawable.builder().buildRound((i + 1) + "", backGroundColor);
                holder.image.setImageDrawable(drawable7);
                break;
        }
        // Set on every bind so that a recycled holder does not keep an earlier row's checked
        // state.
        holder.checkBox.setChecked(chapters.get(i).isChecked());
        realm.close();
    }

}
