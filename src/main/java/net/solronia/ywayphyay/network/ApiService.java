package net.solronia.ywayphyay.network;

import c.b.f;
import c.b.n;
import c.b.r;
import c.h;

import net.solronia.ywayphyay.response.ChapterResponse;
import net.solronia.ywayphyay.response.KeyResponse;
import net.solronia.ywayphyay.response.QuestionsResponse;

public interface ApiService {

    @f(a = "chapters")
    h<ChapterResponse> getChapters();

    /**
     * Both chapter endpoints substitute the String chapterId into the chapter_id path segment as
     * given.
     */
    @f(a = "questions-by-chapters/{chapter_id}")
    h<QuestionsResponse> getQuestionsByChapter(@r(a = "chapter_id") String chapterId);


    @f(a = "questions/{chapter_id}")
    h<QuestionsResponse> getQuestions(@r(a = "chapter_id") String chapterId);

    /**
     * Posts the here value to first-request and returns a KeyResponse.
     */
    @c.b.e
    @n(a = "first-request")
    h<KeyResponse> postFirstRequest(@c.b.c_2(a = "here") String here);
}
