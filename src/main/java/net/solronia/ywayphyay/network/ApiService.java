/*
 * Retrofit endpoints resolved against ApiClient's base URL: a GET for chapters, two GETs for
 * question lists keyed by chapter, and a form-encoded POST returning a key.
 */
package net.solronia.ywayphyay.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import net.solronia.ywayphyay.response.ChapterResponse;
import net.solronia.ywayphyay.response.KeyResponse;
import net.solronia.ywayphyay.response.QuestionsResponse;

public interface ApiService {

    @GET("chapters")
    Call<ChapterResponse> getChapters();

    /**
     * chapterId fills the {chapter_id} path segment, URL-encoded by Retrofit by default.
     */
    @GET("questions-by-chapters/{chapter_id}")
    Call<QuestionsResponse> getQuestionsByChapter(@Path("chapter_id") String chapterId);


    @GET("questions/{chapter_id}")
    Call<QuestionsResponse> getQuestions(@Path("chapter_id") String chapterId);

    @FormUrlEncoded
    @POST("first-request")
    Call<KeyResponse> postFirstRequest(@Field("here") String here);
}
