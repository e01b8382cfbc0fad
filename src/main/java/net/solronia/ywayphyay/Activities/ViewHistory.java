/*
 * Shows the history screen as a vertical list driven by ExpandableAdapter, which is built with
 * this activity as its context.
 */
package net.solronia.ywayphyay.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.adapter.ExpandableAdapter;

public class ViewHistory extends AppCompatActivity {

    /*---- variables declaration ----*/

    RecyclerView historyView;
    ExpandableAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history);

        /*---- recycler view implementation ----*/

        historyView = (RecyclerView) findViewById(R.id.id_recycler_expandable);
        // Accordion mode is set before the adapter is attached, so the list starts out in that
        // mode.
        historyAdapter = new ExpandableAdapter(this);
        historyAdapter.setMode(ExpandableRecyclerAdapter.MODE_ACCORDION);

        // A plain LinearLayoutManager lays the groups and their rows out top to bottom.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        historyView.setLayoutManager(layoutManager);
        historyView.setAdapter(historyAdapter);

        /*---- end of recycler view implementation ----*/

    }
}
