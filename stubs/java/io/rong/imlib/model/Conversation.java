/* Stand-in for the RongCloud IM SDK (IMLib; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imlib.model;

/**
 * One conversation of the connected user: its type, the other side (a user id for PRIVATE, a
 * group id for GROUP) and its newest message. Built by RongIMClient.getConversationList.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in the conversation URI path, e.g. /conversation/private. */
        public String getName() {
            return name;
        }

        /** The type whose name is given, or null. */
        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }
}
