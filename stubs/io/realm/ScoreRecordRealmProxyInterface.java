/*
 * Stand-in for io.realm.ScoreRecordRealmProxyInterface of the Realm database (which has no build that runs on a JVM): the accessors of ScoreRecord.
 */
package io.realm;

import java.util.Date;

public interface ScoreRecordRealmProxyInterface {

    int getId();

    void setId(int id);

    int getAttempts();

    void setAttempts(int attempts);

    float getRatio();

    void setRatio(float ratio);

    Date getCreatedAt();

    void setCreatedAt(Date createdAt);
}
