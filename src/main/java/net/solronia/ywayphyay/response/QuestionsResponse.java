/*
 * Holds a questions reply. The count is separate, and this class does not check it against the
 * list's size.
 */
package net.solronia.ywayphyay.response;

import java.util.List;

import net.solronia.ywayphyay.data.QuestionItem;

public class QuestionsResponse {

    private List<QuestionItem> questions;
    private int questionCount;

    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
