/*
 * Holds a notice's four text fields, each with a plain getter and setter and no other logic; a new
 * instance has all four null.
 */
package com.fenritor.pdairport.entities;

/**
 * A notice. An empty instance is also the request body of the notice list call.
 */
public class Notice {
    private String noticeTitle;
    private String publicUserName;
    /**
     * Kept as text as received; nothing here parses or formats the time.
     */
    private String publicTime;
    private String noticeContent;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getPublicUserName() {
        return publicUserName;
    }

    public void setPublicUserName(String publicUserName) {
        this.publicUserName = publicUserName;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
