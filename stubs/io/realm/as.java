/*
 * Stand-in for io.realm.as of the Realm database (which has no build that runs on a JVM): the accessors of ScoreRecord.
 */
package io.realm;

import java.util.Date;

public interface as {

    int getId();

    void setId(int id);

    int getAttempts();

    void setAttempts(int attempts);

    float getRatio();

    void setRatio(float ratio);

    Date getCreatedAt();

    void setCreatedAt(Date createdAt);
}
