package com.twitter.downloader.bean;

/**
 * An event sent through EventUtil: its id (see EventConstants) and an optional object.
 */
public class EventInfo {
    public final int id;
    public final Object obj;

    public EventInfo(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    public int getId() {
        return id;
    }

    public Object getObj() {
        return obj;
    }
}
