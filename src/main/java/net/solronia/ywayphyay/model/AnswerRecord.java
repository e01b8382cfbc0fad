/*
 * A Realm-stored record of one answered item with three int fields and six string fields, each
 * reachable three ways: the get/set pair overriding the Realm proxy interface, plus assign and
 * fetch wrappers that call that pair rather than the field. On an object managed by Realm, the
 * proxy subclass Realm generates overrides the get/set pair to read and write the database, so the
 * wrappers reach stored data. No field is marked as a primary key.
 */
package net.solronia.ywayphyay.model;

import io.realm.AnswerRecordRealmProxyInterface;
import io.realm.RealmObject;

public class AnswerRecord extends RealmObject implements AnswerRecordRealmProxyInterface {

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getNote() {
        return note;
    }

    /**
     * Goes through setId so that on a managed object the write reaches Realm; like every setter on
     * a managed object, it must run inside a write transaction.
     */
    public void assignId(int id) {
        setId(id);
    }

    @Override
    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void assignScore(int score) {
        setScore(score);
    }

    @Override
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String getChapter() {
        return chapter;
    }

    public void assignTotal(int total) {
        setTotal(total);
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    public void assignLabel(String label) {
        setLabel(label);
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    public void assignNote(String note) {
        setNote(note);
    }

    @Override
    public String getHint() {
        return hint;
    }

    public void assignSubject(String subject) {
        setSubject(subject);
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void assignChapter(String chapter) {
        setChapter(chapter);
    }

    public void assignAnswer(String answer) {
        setAnswer(answer);
    }

    /**
     * Unset ints read as 0 and unset strings as null, so a record saved after only some assign
     * calls keeps those defaults for the rest.
     */
    private int id;
    private int score;
    private String label;
    private String note;
    private String subject;
    private String chapter;
    private String answer;
    private String hint;
    private int total;

    public int fetchId() {
        return getId();
    }

    public void assignHint(String hint) {
        setHint(hint);
    }

    public int fetchScore() {
        return getScore();
    }

    public String fetchLabel() {
        return getLabel();
    }

    public String fetchNote() {
        return getNote();
    }

    public String fetchSubject() {
        return getSubject();
    }

    public String fetchChapter() {
        return getChapter();
    }

    public String fetchAnswer() {
        return getAnswer();
    }

    public String fetchHint() {
        return getHint();
    }

    public int fetchTotal() {
        return getTotal();
    }
}
