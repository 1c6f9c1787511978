/*
 * One page of the message list: the page number and the messages on it. Each message has an id,
 * the sender's name, the creation time, a read flag and the text, all filled as the server sends
 * them.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

public class MessageResponse {
    /**
     * A primitive, so it reads 0 when the reply leaves it out.
     */
    private int page;
    /**
     * Null, not empty, when the reply has no rows field, so callers must check it before
     * iterating.
     */
    private List<Message> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Message> getRows() {
        return rows;
    }

    public void setRows(List<Message> rows) {
        this.rows = rows;
    }

    public static class Message {
        private String id;
        private String publicUserName;
        /**
         * Kept as the server's text; nothing here parses or reformats it.
         */
        private String createTime;
        /**
         * A missing readStatusSn reads 0, so a message without the field counts as unread.
         */
        private int readStatusSn; //0 unread, 1 read
        private String messageContent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPublicUserName() {
            return publicUserName;
        }

        public void setPublicUserName(String publicUserName) {
            this.publicUserName = publicUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getReadStatusSn() {
            return readStatusSn;
        }

        public void setReadStatusSn(int readStatusSn) {
            this.readStatusSn = readStatusSn;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
