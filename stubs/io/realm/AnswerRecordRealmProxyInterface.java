/*
 * Stand-in for io.realm.AnswerRecordRealmProxyInterface of the Realm database (which has no build that runs on a JVM): the accessors of AnswerRecord.
 */
package io.realm;

public interface AnswerRecordRealmProxyInterface {

    int getId();

    void setId(int id);

    int getScore();

    void setScore(int score);

    String getLabel();

    void setLabel(String label);

    String getNote();

    void setNote(String note);

    String getSubject();

    void setSubject(String subject);

    String getChapter();

    void setChapter(String chapter);

    String getAnswer();

    void setAnswer(String answer);

    String getHint();

    void setHint(String hint);

    int getTotal();

    void setTotal(int total);
}
