/*
 * A Realm-stored record with an id, a score, a total, a label and a note; each field has a get/set
 * pair overriding the Realm proxy interface and an assign/fetch wrapper calling that pair, so on a
 * managed object reads and writes go through Realm's generated proxy. Its five fields are the
 * subset of AnswerRecord's that leaves out subject, chapter, answer and hint.
 */
package net.solronia.ywayphyay.model;

import io.realm.MarkRecordRealmProxyInterface;
import io.realm.RealmObject;

public class MarkRecord extends RealmObject implements MarkRecordRealmProxyInterface {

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

    public void assignLabel(String label) {
        setLabel(label);
    }

    @Override
    public String getNote() {
        return note;
    }

    public void assignScore(int score) {
        setScore(score);
    }

    public void assignNote(String note) {
        setNote(note);
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void assignTotal(int total) {
        setTotal(total);
    }

    public void assignId(int id) {
        setId(id);
    }

    /**
     * Unset, the ints read as 0 and the strings as null.
     */
    private int id;
    private int score;
    private String label;
    private String note;
    private int total;

    public int fetchScore() {
        return getScore();
    }

    public String fetchLabel() {
        return getLabel();
    }

    public String fetchNote() {
        return getNote();
    }

    public int fetchTotal() {
        return getTotal();
    }

    public int fetchId() {
        return getId();
    }
}
