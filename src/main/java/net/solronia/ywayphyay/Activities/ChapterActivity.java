/*
 * Lists the chapters stored for one subject and lets the user download each chapter's questions
 * from the server into Realm, pick downloaded chapters to pass on to QTypeActivity, and check
 * every chapter for newer questions. Chapter rows come from MarkRecord objects read in onCreate
 * and copied into ChapterData items that carry the checked state. A row tap either toggles
 * selection or starts a download, whose callback updates that row's icons and saves the questions
 * in an async transaction. The options menu sends one server request per chapter and counts the
 * answers in updateCheckCount. When the last answer arrives it shows either an up-to-date notice
 * or a dialog where the chosen chapters' old AnswerRecords are deleted and the new questions
 * written. The Realm opened in onCreate is closed in onDestroy, so every network callback returns
 * early once the activity is destroyed.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.MainApplication;
import net.solronia.ywayphyay.adapter.ChapterAdapter;
import net.solronia.ywayphyay.adapter.OnChapterClickListener;
import net.solronia.ywayphyay.adapter.OnUpdateClickListener;
import net.solronia.ywayphyay.adapter.UpdateAdapter;
import net.solronia.ywayphyay.data.ChapterData;
import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.network.ApiClient;
import net.solronia.ywayphyay.network.ApiService;
import net.solronia.ywayphyay.response.QuestionsResponse;
import net.solronia.ywayphyay.util.RealmHelper;

public class ChapterActivity extends AppCompatActivity implements OnChapterClickListener {
    /**
     * Rows shown by chapterAdapter, in the order Realm returned them; each item's checked flag is
     * the selection the Next button reads.
     */
    List<ChapterData> chapters = new ArrayList<>();
    int subjectId;
    Button nextButton;
    /**
     * Views of the most recently tapped row, reassigned on every tap in onItemClick.
     */
    CheckBox chapterCheck;
    RecyclerView recycler;
    ChapterAdapter chapterAdapter;
    ImageView downloadImage, loadingImage;
    Bundle extras;
    SharedPreferences prefs;
    TextView titleView;
    RealmHelper realmHelper;
    Realm realm;
    /**
     * Query result for this subject; checkForUpdate indexes it with the same position as chapters,
     * which lines up because chapters was filled from it in order.
     */
    RealmResults<MarkRecord> realmChapters;
    TextView retryView;
    UpdateAdapter updateAdapter;
    AlertDialog.Builder updateDialogBuilder;
    AlertDialog updateDialog;
    /**
     * Chapters whose stored question count is below the server's: filled by checkForUpdate, shown
     * by updateAdapter, and emptied before each check and after an update or cancel.
     */
    List<ChapterData> updateChapters = new ArrayList<>();
    /**
     * Buffer for the latest download response; each response clears and refills it.
     */
    List<QuestionItem> downloadedQuestions = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Number of successful update-check responses handled in the current check, reset to zero
     * before the requests go out.
     */
    int updateCheckCount;
    /**
     * Scratch list for the Next button, cleared once the intent is sent.
     */
    ArrayList<Integer> selectedChapterIds = new ArrayList<>();
    ArrayList<Integer> selectedUpdateIds = new ArrayList<>();
    /**
     * Comma-joined chapter IDs sent to getQuestionsByChapter.
     */
    String updateIds;
    /**
     * -1 marks that no count has been read from a response yet.
     */
    int serverQuestionCount = -1;


    // Download Questions from Server

    private void downloadQuestions(String chapId){
        // The tapped row's views, kept for its own answer: a later tap points the fields at its row.
        final ImageView downloadImage = this.downloadImage, loadingImage = this.loadingImage;
        final CheckBox chapterCheck = this.chapterCheck;
        // Builds the service with the stored API key, falling back to "a" when none is saved, and
        // requests one chapter's questions.
        final Call<QuestionsResponse> questionsRespone = ApiClient.createServiceWithKey(
                ApiService.class, prefs.getString("API_KEY","a")).getQuestions(chapId);
        // The loading icon replaces the download icon until the callback restores one of them.
        downloadImage.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);


        questionsRespone.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                // Left before the answer came, the screen has closed its store.
                if (isDestroyed()) return;
                // A refusal or server error comes without a body.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Clearing first leaves only this chapter's questions in the list that
                // saveQuestionsToRealm copies.
                downloadedQuestions.clear();
                downloadedQuestions.addAll(response.body().getQuestions());
                // A non-empty list means success: the questions are saved and the row shows its
                // checkbox, which onItemClick then takes as the sign that the chapter is
                // downloaded. An empty list puts the download icon back so the user can tap again.
                if (downloadedQuestions != null && !(downloadedQuestions.isEmpty())){
                    saveQuestionsToRealm();
                    Toast.makeText(getApplicationContext(),"Questions downloaded",Toast.LENGTH_SHORT).show();
                    loadingImage.setVisibility(View.GONE);
                    chapterCheck.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(getApplicationContext(),
                            "Questions are not still available yet for this chapter. Please retry later",
                            Toast.LENGTH_SHORT).show();
                    loadingImage.setVisibility(View.GONE);
                    downloadImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(getApplicationContext(),"Downloading failed. Please retry later",Toast.LENGTH_SHORT).show();
                loadingImage.setVisibility(View.GONE);
                downloadImage.setVisibility(View.VISIBLE);
            }
        });

    }



    // check for update

    private void checkForUpdate(final String chapId,final int position){
        // Reset so that each check reads a fresh count.
        serverQuestionCount = -1;
        final Call<QuestionsResponse> questionsRespone = ApiClient.createServiceWithKey(
                ApiService.class, prefs.getString("API_KEY","a")).getQuestions(chapId);
        questionsRespone.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                if (isDestroyed()) return;
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Counts stored AnswerRecords whose score field equals this chapter ID; the update
                // download deletes records by the same field.
                long chapAnsCount = realm.where(AnswerRecord.class)
                        .equalTo("score", Integer.parseInt(chapId))
                        .count();
                serverQuestionCount = response.body().getQuestionCount();
                // spins while the count from the server is still unset
                while(serverQuestionCount == -1);
                // Only responses with a body reach this count; onFailure does not add to it.
                updateCheckCount++;
                // A chapter needs an update when fewer records are stored than the server reports,
                // e.g. 20 stored against 25 on the server adds it; 25 against 25 does not.
                if(chapAnsCount<serverQuestionCount){
                    updateChapters.add(new ChapterData(realmChapters.get(position).fetchId(),
                            realmChapters.get(position).fetchLabel(),
                            realmChapters.get(position).fetchTotal(),
                            realmChapters.get(position).fetchNote(),
                            realmChapters.get(position).fetchScore()));
                }
                // True only on the response that brings the count up to the chapter count, e.g.
                // the fifth response when there are five chapters; that one closes the spinner and
                // shows the result.
                if(updateCheckCount == chapters.size()){
                    progressDialog.cancel();
                    // Orders update chapters by ascending chapter ID, once all have answered.
                    Collections.sort(updateChapters, new Comparator<ChapterData>() {
                        @Override
                        public int compare(ChapterData lhs, ChapterData rhs) {
                            // Subtracting IDs gives the order, e.g. IDs 4 and 9 give -5, so 4
                            // comes first.
                            return lhs.getId() - rhs.getId();
                        }
                    });
                    // An empty list shows a cancelable notice instead of the update dialog, which
                    // onOptionsItemSelected built before any response arrived.
                    if(updateChapters.size()==0){
                        final AlertDialog.Builder finalBuilder;
                        finalBuilder = new AlertDialog.Builder(ChapterActivity.this);
                        finalBuilder.setTitle("Update has not released yet.");
                        finalBuilder.setIcon(R.drawable.warning);
                        finalBuilder.setMessage("Your Questions are all up-to-date.");
                        finalBuilder.setCancelable(true);
                        final AlertDialog finalDialog = finalBuilder.create();
                        finalDialog.show();
                    }else{
                        updateDialog.show();
                    }
                }
                Log.v(ChapterActivity.class.getSimpleName(),updateCheckCount+"==="+ chapters.size()+"::"+serverQuestionCount+","+ chapAnsCount+"::"+ chapId+"::"+updateChapters.size());
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                if (isDestroyed()) return;
                // The first failed request closes the spinner.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(),"Downloading failed. Please retry later",Toast.LENGTH_SHORT).show();
            }
        });
    }



    // check for online

    private boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as online; its connected state is not read.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return true;
        }
        return false;
    }

    // save questions to the realm


    final void saveQuestionsToRealm() {
        // Copies each downloaded question field by field into an AnswerRecord inside one
        // transaction. That runs on another thread, so it reads a copy of the list, which the next
        // download's answer refills.
        final List<QuestionItem> questions = new ArrayList<>(downloadedQuestions);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for ( QuestionItem question : questions){
                    AnswerRecord questionsDB = realm.createObject(AnswerRecord.class);
                    questionsDB.assignId(question.getId());
                    questionsDB.assignScore(question.getScore());
                    questionsDB.assignLabel(question.getLabel());
                    questionsDB.assignNote(question.getNote());
                    questionsDB.assignSubject(question.getSubject());
                    questionsDB.assignChapter(question.getChapter());
                    questionsDB.assignAnswer(question.getAnswer());
                    questionsDB.assignHint(question.getHint());
                    questionsDB.assignTotal(question.getTotal());
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {

        // Points the row fields at the tapped row's views, which downloadQuestions reads next.
        chapterCheck = (CheckBox) view.findViewById(R.id.chapter_check);
        downloadImage = (ImageView) view.findViewById(R.id.img_download);
        loadingImage = (ImageView) view.findViewById(R.id.img_loading);
        // Taken from the activity layout, not from the tapped row.
        titleView =(TextView) findViewById(R.id.chap_main_title);
        // The chapter ID for the request comes from the row's text, not from chapters.
        TextView chapterIdTextView = (TextView) view.findViewById(R.id.chapter_id);


            // A visible checkbox marks a chapter whose questions are downloaded. The tap flips it
            // and copies the state into chapters so the Next button sees it.
            if(chapterCheck.getVisibility()==View.VISIBLE){
                chapterCheck.setChecked(!chapterCheck.isChecked());
                chapters.get(position).setChecked(chapterCheck.isChecked());
            }else{
                // Otherwise the tap starts a download, or, when offline, shows a notice that can
                // only be closed with its OK button.
                if(isOnline()){
                    downloadQuestions(chapterIdTextView.getText().toString());
                }else{
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.warning)
                            .setTitle("No Internet Connection")
                            .setCancelable(false)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    final android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        setTitle("Choose Chapter");
        retryView = (TextView) findViewById(R.id.retry);
        extras = getIntent().getExtras();

        // Without extras subjectId stays 0, and the query below then looks for subject 0.
        if(extras!=null){
            // The key read here is "subjectID", while the bundle this screen sends uses
            // "SubjectId".
            subjectId = extras.getInt("subjectID");
        }

        // Source of the API key used by every request.
        prefs = MainApplication.getInstance().getPreferences();
        nextButton = (Button)findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects checked chapter IDs in list order.
                for(int i=0;i<chapters.size();i++){
                    if(chapters.get(i).isChecked()) {
                        selectedChapterIds.add(chapters.get(i).getId());
                    }
                }
                if(selectedChapterIds.size()!=0){
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("ChapterId",selectedChapterIds);
                    bundle.putInt("SubjectId",subjectId);
                    Intent intent = new Intent(ChapterActivity.this,QTypeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Cleared after the start so that coming back and tapping again does not
                    // repeat IDs.
                    selectedChapterIds.clear();
                } else{
                    Toast.makeText(getApplicationContext(),"You need to choose at lease one chapter",Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Declare Realm
        realmHelper = new RealmHelper();
        // Every query and transaction in this screen runs on this instance.
        realm = Realm.getInstance(realmHelper.getConfig(ChapterActivity.this));


        // MarkRecord rows whose score field equals the subject ID become the chapter list.
        realmChapters = realm.where(MarkRecord.class)
                .equalTo("score", subjectId)
                .findAll();

        if(realmChapters.size()>0){
            retryView.setVisibility(View.INVISIBLE);
            for(int i=0;i<realmChapters.size();i++){
                chapters.add(new ChapterData(realmChapters.get(i).fetchId(),
                                realmChapters.get(i).fetchLabel(),
                                realmChapters.get(i).fetchTotal(),
                                realmChapters.get(i).fetchNote(),
                                realmChapters.get(i).fetchScore()));
            }
            // The adapter is created only when rows were found; otherwise the recycler below is
            // given a null adapter and the retry text shows.
            chapterAdapter = new ChapterAdapter(getApplicationContext(),chapters,subjectId);
            chapterAdapter.setOnChapterClickListener(this);
        }else{
            retryView.setVisibility(View.VISIBLE);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        recycler =(RecyclerView) findViewById(R.id.chapter_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(chapterAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closing here is why each callback checks isDestroyed before touching realm or views.
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean refVal = false;
        // Only the settings item is handled; any other item returns false.
        if (id == R.id.action_settings) {
            // Each check starts with an empty update list.
            updateChapters.clear();
            if(isOnline()){
                progressDialog = new ProgressDialog(ChapterActivity.this);
                progressDialog.setMessage("Checking for update");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                // Clears every chapter's selection before the check.
                for(int i=0;i<chapters.size();i++){
                    chapters.get(i).setChecked(false);
                }
                final View view = LayoutInflater.from(ChapterActivity.this).inflate(R.layout.dialog_update, null, false);
                final Button updateButton = (Button) view.findViewById(R.id.id_btn_update);
                final Button cancelButton = (Button) view.findViewById(R.id.id_btn_cancel_update);
                updateCheckCount = 0;

                // One request per chapter; position i ties each response back to its MarkRecord in
                // realmChapters.
                for(int i = 0; i < chapters.size(); i++){
                    checkForUpdate(Integer.toString(chapters.get(i).getId()),i);
                }
                // With no chapter there is no answer to wait for.
                if(chapters.size() == 0){
                    progressDialog.cancel();
                }

                // Built with updateChapters, which the responses fill after this point.
                updateAdapter = new UpdateAdapter(getApplicationContext(), updateChapters, subjectId);

                updateAdapter.setOnUpdateClickListener(new OnUpdateClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        CheckBox chapterUpdateCheck = (CheckBox) view.findViewById(R.id.chapter_check_update);
                        chapterUpdateCheck.setChecked(!chapterUpdateCheck.isChecked());
                        updateChapters.get(position).setChecked(chapterUpdateCheck.isChecked());

                        final View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_update, null, false);
                        final Button updateButton = (Button) view1.findViewById(R.id.id_btn_update);
                        final Button cancelButton = (Button) view1.findViewById(R.id.id_btn_cancel_update);
                    }
                });

                // The recycler field now refers to the dialog's list.
                recycler =(RecyclerView) view.findViewById(R.id.id_recycler_update);
                recycler.setLayoutManager(new LinearLayoutManager(ChapterActivity.this));
                recycler.setAdapter(updateAdapter);
                // Responses are delivered later on the main thread, so the dialog exists by the
                // time checkForUpdate shows it.
                updateDialogBuilder = new AlertDialog.Builder(ChapterActivity.this);
                updateDialogBuilder.setView(view);
                updateDialog = updateDialogBuilder.create();


                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects the checked update IDs; the inner loop only logs the matching
                        // chapter titles.
                        for (int i = 0; i < updateChapters.size(); i++) {
                            if (updateChapters.get(i).isChecked()) {
                                selectedUpdateIds.add(updateChapters.get(i).getId());
                                Log.e("UpdateChapterID",""+updateChapters.get(i).getTitle());
                                for(int j=0;j<chapters.size();j++){
                                    if(chapters.get(j).getId()==updateChapters.get(i).getId()){
                                        Log.e("Original ID",""+chapters.get(j).getTitle());
                                    }
                                }
                            }
                        }

                        // e.g. chosen IDs 3 and 7 give "3,7".
                        updateIds = TextUtils.join(",", selectedUpdateIds);
                        final Call<QuestionsResponse> questionsRespone = ApiClient.createServiceWithKey(
                                ApiService.class, prefs.getString("API_KEY", "a")).getQuestionsByChapter(updateIds);
                        // Stays on screen until the transaction's success callback or a failure.
                        final ProgressDialog dialog = new ProgressDialog(ChapterActivity.this);
                        dialog.setMessage("Downloading Chapters");
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.show();
                        questionsRespone.enqueue(new Callback<QuestionsResponse>() {
                            @Override
                            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                                if (isDestroyed()) return;
                                if (response.body() == null) {
                                    onFailure(call, null);
                                    return;
                                }
                                // Clearing first leaves only this response in the list the
                                // transaction reads.
                                downloadedQuestions.clear();
                                downloadedQuestions.addAll(response.body().getQuestions());
                                // The transaction replaces the stored questions of the chosen
                                // chapters; once it is done, the progress dialog closes, the update
                                // list and selected IDs are emptied and the dialog is dismissed, so
                                // the next check starts empty.
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        for (Integer chapterId : selectedUpdateIds) {
                                            realm.where(AnswerRecord.class).equalTo("score", chapterId).findAll().deleteAllFromRealm();
                                        }
                                        for (QuestionItem question : downloadedQuestions) {
                                            AnswerRecord questionsDB = realm.createObject(AnswerRecord.class);
                                            questionsDB.assignId(question.getId());
                                            questionsDB.assignScore(question.getScore());
                                            questionsDB.assignLabel(question.getLabel());
                                            questionsDB.assignNote(question.getNote());
                                            questionsDB.assignSubject(question.getSubject());
                                            questionsDB.assignChapter(question.getChapter());
                                            questionsDB.assignAnswer(question.getAnswer());
                                            questionsDB.assignHint(question.getHint());
                                            questionsDB.assignTotal(question.getTotal());
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.cancel();
                                        updateChapters.clear();
                                        updateDialog.dismiss();
                                        selectedUpdateIds.clear();
                                        chapterAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                                if (isDestroyed()) return;
                                dialog.cancel();
                                // Clearing the IDs on failure keeps a retry from sending them
                                // twice.
                                selectedUpdateIds.clear();
                                Toast.makeText(getApplicationContext(),"Downloading failed. Please retry later",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling leaves no chapter selected and an empty update list.
                        for(int i=0;i<chapters.size();i++){
                            chapters.get(i).setChecked(false);
                        }
                        updateChapters.clear();
                        updateDialog.dismiss();
                    }
                });
                // Only the online branch takes its result from super.
                refVal = super.onOptionsItemSelected(item);
            }else{
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setIcon(R.drawable.warning)
                        .setTitle("No Internet Connection")
                        .setCancelable(false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                final android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        return refVal;
    }

}
