/*
 * Stand-in for io.realm.ChapterRecordRealmProxyInterface of the Realm database (which has no build that runs on a JVM): the accessors of ChapterRecord.
 */
package io.realm;

public interface ChapterRecordRealmProxyInterface {

    int getId();

    void setId(int id);

    String getTitle();

    void setTitle(String title);

    String getSubject();

    void setSubject(String subject);

    String getUserAnswer();

    void setUserAnswer(String userAnswer);
}
