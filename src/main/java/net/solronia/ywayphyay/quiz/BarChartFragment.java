/*
 * Draws a bar chart of stored score ratios for one subject and one question type. onCreate keeps
 * the subject in the arguments under position; onCreateView reads the type from the args argument,
 * maps both strings to numeric ids, queries ScoreRecord rows whose id and attempts equal them,
 * sorts by createdAt and hands the rows to renderChart. renderChart copies each row into chart
 * entries while the Realm is still open, and the Realm is closed only after that.
 */
package net.solronia.ywayphyay.quiz;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import io.realm.Realm;
import io.realm.RealmResults;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.RealmHelper;

import java.util.ArrayList;

public class BarChartFragment extends Fragment {

    /**
     * Lint's warning about a fragment constructor with parameters is silenced; when the system
     * recreates the fragment it uses the no-argument constructor, which leaves subject null.
     */
    @SuppressLint("ValidFragment")
    public BarChartFragment(String subject) {
        this.subject = subject;
    }

    public BarChartFragment() {
    }

    Realm realm;
    /**
     * subject picks the subject id and argument picks the question type. A value that matches no
     * case leaves the id at 0, and a null value makes the switch throw.
     */
    private String subject, argument;
    TextView biotxt;
    private int subjectId, questionTypeId;
    /**
     * These are fields, and renderChart reads them back by the loop index, so it empties them first.
     */
    ArrayList<String> labels = new ArrayList<String>();
    ArrayList<Float> values = new ArrayList<Float>();
    RealmResults<ScoreRecord> results;
    private RealmHelper realmHelper;

    /**
     * Builds one bar per row in query order: bar a gets the row's ratio at x-index a and the label
     * at index a, so yVals1 and xVals stay aligned.
     */
    private void renderChart(BarChart mBarChart, TextView emptytext, RealmResults<ScoreRecord> results) {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<String>();

        if (results != null && results.size() != 0) {
            labels.clear();
            values.clear();
            for (int a = 0; a < results.size(); a++) {
                String date = results.get(a).fetchCreatedAt().toString();
                // Date.toString gives a fixed-width form whose characters 4 to 6 are the month
                // abbreviation and 8 to 9 the two-digit day, so each label reads day,month.
                labels.add(date.substring(8, 10) + "," + date.substring(4, 7));
                values.add(results.get(a).fetchRatio());
                yVals1.add(new BarEntry(values.get(a), a));
                xVals.add(labels.get(a));
            }
            BarDataSet set1 = new BarDataSet(yVals1, "Your Marks");

            set1.setColor(Color.parseColor("#2B354B"));

            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setSpaceBetweenLabels(3);

            YAxis leftAxis = mBarChart.getAxisLeft();
            // Five y-axis labels are requested without forcing that exact count, and 10 percent of
            // the axis range is left above the tallest bar.
            leftAxis.setLabelCount(5, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(10f);

            YAxis rightAxis = mBarChart.getAxisRight();
            rightAxis.setEnabled(false);


            BarData data = new BarData(xVals, set1);

            // Zoom is turned off and the description blanked before data is set; animateY then
            // grows the bars over 1500 ms.
            mBarChart.setScaleEnabled(false);
            mBarChart.setPinchZoom(false);
            mBarChart.setDescription("");
            mBarChart.setData(data);
            mBarChart.animateY(1500);

        } else {
            // Null or empty results hide the chart and show the empty-state text that onCreateView
            // had hidden.
            mBarChart.setVisibility(View.INVISIBLE);
            emptytext.setVisibility(View.VISIBLE);
        }
    }


    public void resolveSubjectAndType() {


        // subject is compared as given, case included, so Bio leaves subjectId at 0; argument was
        // lowercased in onCreateView, so Blank still gives 3.
        switch (subject) {
            case "myan":
                subjectId = 2;
                break;
            case "eng":
                subjectId = 3;
                break;
            case "maths":
                subjectId = 4;
                break;
            case "chem":
                subjectId = 5;
                break;
            case "phy":
                subjectId = 6;
                break;
            case "bio":
                subjectId = 7;
                break;
        }


        switch (argument) {
            case "multiple choice":
                questionTypeId = 1;
                break;
            case "true false":
                questionTypeId = 2;
                break;
            case "blank":
                questionTypeId = 3;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate
                (R.layout.fragment_bio, container, false);
        // The args argument must be present: a missing key gives null and toLowerCase throws.
        argument = getArguments().getString("args").toLowerCase();
        biotxt = (TextView) rootView.findViewById(R.id.biotxt1);
        biotxt.setVisibility(View.INVISIBLE);
        final BarChart mBarChart = (BarChart) rootView.findViewById(R.id.id_chart);
        realmHelper = new RealmHelper();
        realm = Realm.getInstance(realmHelper.getConfig(getActivity().getApplicationContext()));

        resolveSubjectAndType();

        // With subject bio and argument blank this matches rows with id 7 and attempts 3.
        results = realm.where(ScoreRecord.class).equalTo("id", subjectId).equalTo("attempts", questionTypeId).findAll();
        // sort returns a new result ordered ascending by createdAt, so bars run from oldest on the
        // left to newest.
        results = results.sort("createdAt");
        renderChart(mBarChart, biotxt, results);
        // Closing comes after renderChart has copied every value into plain floats and strings.
        realm.close();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments keep the subject, so a fragment that the system makes anew through the
        // constructor without one finds it there.
        if (subject != null) {
            getArguments().putString("position", subject);
        } else if (getArguments() != null) {
            getArguments().getString("position");
            subject = (getArguments().getString("position"));
        } else Log.e("argument", "null");
    }

}
