package net.solronia.ywayphyay.adapter;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

/**
 * Data model class holding the values for the ExpandableAdapter.
 */
public class ExpandableItem extends ExpandableRecyclerAdapter.ListItem {
   /**
    * Header items use text, child items use question and answer, and both kinds set correct.
    */
   public String text;
   public Boolean correct;
   public String question,answer;
    public ExpandableItem(String text,Boolean correct)
    {
        super(1000); // header item type
        this.text = text;
        this.correct=correct;
    }
    public ExpandableItem(String question,String answer, Boolean correct)
    {
        super(1001); // child item type
        this.question=question;
        this.answer=answer;
        this.correct=correct;
    }
}
