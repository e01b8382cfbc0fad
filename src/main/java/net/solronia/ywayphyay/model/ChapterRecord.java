/*
 * A Realm-stored record with an id, a title, a subject and the user's answer, each with get/set
 * overrides for the Realm proxy interface and assign/fetch wrappers that call them; id has no
 * fetch wrapper. BlankQuestionFragment finds a row whose title is the question text, whose id is 3
 * and whose userAnswer is still null, then fills userAnswer inside a transaction.
 */
package net.solronia.ywayphyay.model;

import io.realm.ChapterRecordRealmProxyInterface;
import io.realm.RealmObject;

public class ChapterRecord extends RealmObject implements ChapterRecordRealmProxyInterface {

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void assignId(int id) {
        setId(id);
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getUserAnswer() {
        return userAnswer;
    }

    @Override
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    @Override
    public int getId() {
        return id;
    }

    public void assignTitle(String title) {
        setTitle(title);
    }

    public void assignUserAnswer(String userAnswer) {
        setUserAnswer(userAnswer);
    }

    public String fetchTitle() {
        return getTitle();
    }

    /**
     * userAnswer stays null until answered, and that null is what lets the lookup skip rows
     * already answered.
     */
    public String userAnswer;
    public String subject;
    public int id;
    public String title;

    public void assignSubject(String subject) {
        setSubject(subject);
    }

    public String fetchUserAnswer() {
        return getUserAnswer();
    }

    public String fetchSubject() {
        return getSubject();
    }
}
