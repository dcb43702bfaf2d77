/*
 * Holds one notification message as plain mutable fields, with no logic or checks, so every field
 * stays null, zero or false until it is set.
 */
package com.synezo.core.notify.entity;

/**
 * A message from User.getMessageNotification, as NotifyDatabase keeps it.
 */
public class NotifyEntity {
    private String message_id;
    private String date;
    private String content_html;
    private String title;
    /**
     * Zero when never set; the code gives it no range.
     */
    private int message_importance_level;
    /**
     * False for a new object until setRead(true) is called.
     */
    private boolean read;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent_html() {
        return content_html;
    }

    public void setContent_html(String content_html) {
        this.content_html = content_html;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMessage_importance_level() {
        return message_importance_level;
    }

    public void setMessage_importance_level(int message_importance_level) {
        this.message_importance_level = message_importance_level;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
