/*
 * Room entity for one notification row. The public fields map to the notification_info columns,
 * keyed by the non-null string key, and NotificationDao_Impl binds and reads each column through
 * the getters and setters. Several accessor pairs share one field, so callers may read the same
 * value under different names.
 */
package app.booster.tools.ui.junk.notify;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One captured notification, stored in {@link app.booster.tools.ui.junk.notify.db.NotificationDatabase}.
 * The status-bar key identifies the row. The content intent lives only in memory; state 1 means
 * the row is selected for cleaning.
 */
@Entity(tableName = "notification_info")
public class NotificationInfo {

    /**
     * Starts as an empty string, so the NonNull primary key is set even on a new row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String key = "";

    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "tag")
    public String tag;

    @ColumnInfo(name = "package_name")
    public String packageName;

    @ColumnInfo(name = "post_time")
    public long postTime;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "content")
    public String content;

    /**
     * A byte flag that getState and getCheckState share. deleteSelected removes the rows whose
     * value is 1.
     */
    @ColumnInfo(name = "state")
    public byte state;

    /**
     * Not a column: rows that readAll builds from the table leave this null until it is set again.
     */
    @Ignore
    public PendingIntent contentIntent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        // Maps null to an empty string to keep the NonNull key contract, for example when a cursor
        // gives null.
        this.key = key == null ? "" : key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Both getSummary and getText return the content column; neither has storage of its own.
     */
    public String getSummary() {
        return content;
    }

    public String getText() {
        return content;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    /**
     * Same field as getState and setState, under the check-state names.
     */
    public byte getCheckState() {
        return state;
    }

    public void setCheckState(byte state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        return "NotificationInfo{key=" + key + ", id=" + id + ", packageName=" + packageName
                + ", title=" + title + ", content=" + content + ", state=" + state + "}";
    }
}
