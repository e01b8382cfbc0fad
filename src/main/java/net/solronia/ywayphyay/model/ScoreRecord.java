/*
 * A Realm-stored result row with a date, a float ratio and two ints, plus two process-wide statics
 * that carry quiz state between screens. The bar chart queries these rows by id and attempts,
 * sorts them by createdAt and draws ratio as each bar's height.
 */
package net.solronia.ywayphyay.model;

import io.realm.RealmObject;
import io.realm.ScoreRecordRealmProxyInterface;

import java.util.Date;

public class ScoreRecord extends RealmObject implements ScoreRecordRealmProxyInterface {

    /**
     * BlankQuestionFragment subtracts one per wrong answer and reads the total on the last page
     * before setting it back to 10: ten questions with three wrong give a result of 7.
     */
    public static void setTestScore(int score) {
        testScore = score;
    }

    public static int getTestScore() {
        return testScore;
    }

    public static void setCurrentSubjectId(int subjectId) {
        currentSubjectId = subjectId;
    }

    public static int getCurrentSubjectId() {
        return currentSubjectId;
    }

    /**
     * These statics are shared by the whole process and are not stored with any record.
     * testScore starts at 10, and the quiz screens lower it and reset it.
     */
    public static int currentSubjectId = 0;
    public static int testScore = 10;
    /**
     * The chart's query compares id with a subject id, 2 for myan up to 7 for bio, and attempts
     * with a question-type id, 1 for multiple choice up to 3 for blank.
     */
    public int id;
    public int attempts;
    public float ratio;
    public Date createdAt;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setRatio(float Ratio) {
        ratio = Ratio;
    }

    @Override
    public void setId(int Id) {
        id = Id;
    }

    @Override
    public void setCreatedAt(Date ts) {
        createdAt = ts;
    }

    @Override
    public int getAttempts() {
        return attempts;
    }

    public void assignCreatedAt(Date createdAt) {
        setCreatedAt(createdAt);
    }

    public void assignRatio(float ratio) {
        setRatio(ratio);
    }

    @Override
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void assignAttempts(int attempts) {
        setAttempts(attempts);
    }

    public void assignId(int id) {
        setId(id);
    }

    public float fetchRatio() {
        return getRatio();
    }

    public Date fetchCreatedAt() {
        return getCreatedAt();
    }
}
