/*
 * A Realm model for a stored message: id, title, content, read state and a long time, each with a
 * getter and setter. Extending RealmObject makes these fields the stored Realm schema, so changing
 * them changes that schema.
 */
package com.alraro.qhr.core.bean;

import io.realm.RealmObject;

/** A stored message; state 0 is unread, 1 read. */
public class MessageBean extends RealmObject {
    private long id;
    private String title;
    private String content;
    private int state;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
