/*
 * Shows six subject cards and, on a tap, either opens the chapter list for that subject or first
 * fetches the chapter data. The fragment opens a Realm store in onCreateView and closes it in
 * onDestroy, and every click handler reads MarkRecord rows through it to choose a path. With no
 * rows stored, loadChaptersOrWarn checks for a network and, when one is reported, downloadChapters
 * fetches chapters over Retrofit and replaces the stored MarkRecord rows. With rows stored,
 * openChapters passes the subject number as an intent extra and through the static
 * ScoreRecord.setCurrentSubjectId, which ResultActivity later reads to pick its title.
 */
package net.solronia.ywayphyay.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.MainApplication;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.network.ApiClient;
import net.solronia.ywayphyay.network.ApiService;
import net.solronia.ywayphyay.pojo.Chapter;
import net.solronia.ywayphyay.response.ChapterResponse;
import net.solronia.ywayphyay.util.RealmHelper;

public class HomeFragment extends Fragment {

    /*---- variables initialization ----*/

    CardView myanCard, engCard, mathsCard, chemCard, phyCard, bioCard;
    TextView myanTv, engTv, mathsTv, chemTv, phyTv, bioTv;
    /**
     * Holds the last downloaded chapters; the asynchronous Realm transaction in downloadChapters
     * reads this list on its own thread, and the list is refilled just before that transaction is
     * queued.
     */
    List<Chapter> chapters = new ArrayList<>();
    RealmHelper realmConfigHelper;
    /**
     * Opened in onCreateView and closed in onDestroy; getChapters and the click handlers need it
     * open, so they work only between those two calls.
     */
    Realm realm;
    private SharedPreferences prefs;

    /**
     * Chooses between a warning and a download; the dialog cannot be dismissed by back or by
     * tapping outside, only by its OK button, which just closes it, so the user must tap the card
     * again after reconnecting.
     */
    final void loadChaptersOrWarn() {
        if (isOnline() == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.warning)
                    .setTitle("No Internet Connection")
                    .setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel the dialog and go ahead
                        }
                    });
            builder.create().show();
        } else {
            downloadChapters();
        }
    }

    /**
     * Reports online whenever the connectivity service returns any active network info, without
     * asking whether that network is connected; a null result means offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns a live query over every stored MarkRecord; the click handlers only look at its size,
     * and an empty result sends them to the download path.
     */
    final RealmResults<MarkRecord> getChapters() {
        return realm.where(MarkRecord.class).findAll();
    }

    /**
     * Starts the request and returns true at once, before any answer arrives; the outcome shows
     * only through a toast and the store contents, and the spinner stays up until one of the two
     * callbacks cancels it.
     */
    private boolean downloadChapters() {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Downlaoding Chapters");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        // The API key comes from the shared preferences loaded in onCreateView, with a fixed
        // default string when none is saved.
        ApiService apiService =
                ApiClient.createServiceWithKey(ApiService.class,
                        prefs.getString("API_KEY", "a"));
        Call<ChapterResponse> call = apiService.getChapters();


        // Retrofit runs the call off the main thread and delivers both callbacks back on it, so
        // they may touch the dialog and toasts.
        call.enqueue(new Callback<ChapterResponse>() {
            @Override
            public void onResponse(Call<ChapterResponse> call, Response<ChapterResponse> response) {
                // Left before the answer came, the screen has closed its store.
                if (getActivity() == null) return;
                // A refusal or server error comes without a body.
                if (response.body() == null) {
                    // onFailure never reads its Throwable, so passing null just reuses its
                    // cancel-and-toast path.
                    onFailure(call, null);
                    return;
                }
                // The chapters field is emptied first, and the chapters stored before give way to
                // these, so a second download writes no chapter twice.
                chapters.clear();
                chapters.addAll(response.body().getChapters());


                // The write runs on a Realm background thread; deleting first and then creating
                // one MarkRecord per chapter keeps the stored set equal to this download, so three
                // chapters stored before and five received leaves five.
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(MarkRecord.class).findAll().deleteAllFromRealm();
                        for (Chapter chapter : chapters) {
                            MarkRecord markRecord =
                                    realm.createObject(MarkRecord.class);
                            markRecord.assignNote(chapter.getNote());
                            markRecord.assignLabel(chapter.getLabel());
                            markRecord.assignScore(chapter.getScore());
                            markRecord.assignTotal(chapter.getTotal());
                            markRecord.assignId(chapter.getId());
                        }

                    }
                });
                // These run as soon as the write is queued, not after it completes.
                progress.cancel();
                Toast.makeText(getActivity().getApplicationContext(),
                        "All chapters downloaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ChapterResponse> call, Throwable t) {
                if (getActivity() == null) return;
                progress.cancel();
                Toast.makeText(getActivity().getApplicationContext(),
                        "Downloading failed. Please retry later", Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_home, container, false);
        getActivity().setTitle("Home");
        /*---- cardViews declaration ----*/
        realmConfigHelper = new RealmHelper();
        // The store configuration comes from RealmHelper; this instance belongs to the main thread
        // and is closed in onDestroy.
        realm = Realm.getInstance(realmConfigHelper.getConfig(getActivity().getApplicationContext()));

        myanCard = (CardView) view.findViewById(R.id.myan_card);
        engCard = (CardView) view.findViewById(R.id.eng_card);
        mathsCard = (CardView) view.findViewById(R.id.maths_card);
        chemCard = (CardView) view.findViewById(R.id.chem_card);
        phyCard = (CardView) view.findViewById(R.id.phy_card);
        bioCard = (CardView) view.findViewById(R.id.bio_card);

        myanTv = (TextView) view.findViewById(R.id.myan_tv);
        engTv = (TextView) view.findViewById(R.id.eng_tv);
        mathsTv = (TextView) view.findViewById(R.id.maths_tv);
        chemTv = (TextView) view.findViewById(R.id.chem_tv);
        phyTv = (TextView) view.findViewById(R.id.phy_tv);
        bioTv = (TextView) view.findViewById(R.id.bio_tv);

        /*---- end of cardViews declaration and initialization ----*/


        prefs = MainApplication.getInstance().getPreferences();
        // Each card maps to a fixed subject number, 2 here up to 7 for the biology card, matching
        // the titles ResultActivity chooses; size <= 0 is just the empty case, since a count is
        // never negative.
        myanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(2);
                }

            }
        });

        engCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(3);
                }
            }
        });

        mathsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(4);
                }

            }
        });

        chemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(5);
                }
            }
        });

        phyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(6);
                }
            }
        });

        bioCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChapters().size() <= 0) {
                    loadChaptersOrWarn();
                } else {
                    openChapters(7);
                }
            }
        });


        return view;
    }

    /*---- move on to selectChapter activity based on choice ----*/

    public void openChapters(int choice) {
        // The subject number travels twice: as the subjectID extra for ChapterActivity and in
        // static ScoreRecord state that stays set until the next card tap, which later screens
        // read without an extra.
        Intent gotoChapters = new Intent(getActivity(), ChapterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subjectID", choice);
        ScoreRecord.setCurrentSubjectId(choice);
        gotoChapters.putExtras(bundle);
        startActivity(gotoChapters);
    }

    @Override
    public void onCreate(Bundle outState) {

        super.onCreate(outState);
    }

    @Override
    public void onDestroy() {
        // Closes the instance opened in onCreateView before the fragment goes away.
        realm.close();
        super.onDestroy();
    }

}
