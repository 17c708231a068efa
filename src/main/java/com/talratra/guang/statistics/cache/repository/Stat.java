package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One analytics event kept on the device until its batch is uploaded.
 */
@Entity
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public int id;

    /** The event's own id (unique per event). */
    public String sessionId;

    public String eventName;

    /** The event's properties as JSON text. */
    public String content;

    /** When the event was recorded (server time, ms). */
    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;
}
