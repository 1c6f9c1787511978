package com.fenritor.pdairport.net.request;

/**
 * Body of setMessageReaded. getMyMessageCount sends it with messageId unset, as {}.
 */
public class MessageReadReqonse {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
