/* Stand-in for the RongCloud IM SDK (IMLib; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imlib.model;

/**
 * A sent text message. targetId is the address it was sent to (the receiving user for PRIVATE,
 * the group for GROUP); messageId grows with every message, so it orders messages by time.
 */
public class Message {
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final String text;
    private final long sentTime;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId,
            String senderUserId, String text, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.text = text;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getText() {
        return text;
    }

    public long getSentTime() {
        return sentTime;
    }
}
