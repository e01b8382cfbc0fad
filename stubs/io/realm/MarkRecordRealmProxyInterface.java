/*
 * Stand-in for io.realm.MarkRecordRealmProxyInterface of the Realm database (which has no build that runs on a JVM): the accessors of MarkRecord.
 */
package io.realm;

public interface MarkRecordRealmProxyInterface {

    int getId();

    void setId(int id);

    int getScore();

    void setScore(int score);

    String getLabel();

    void setLabel(String label);

    String getNote();

    void setNote(String note);

    int getTotal();

    void setTotal(int total);
}
