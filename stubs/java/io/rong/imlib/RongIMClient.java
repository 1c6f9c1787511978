/* Stand-in for the RongCloud IM SDK (IMLib; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messaging engine, kept in memory in this process: the connection of one user at a time,
 * every message sent (as the vendor's server would keep them), and who is in which group.
 * A private message shows in the conversations of both its sender and its receiver; a group
 * message in those of its sender and of the group's known members.
 * <p>
 * getConversationList, getMessages, sendMessage, addGroupMembers and the change listeners are
 * the stand-in's own simple surface, used by its IMKit part (RongIM and the fragments).
 */
public class RongIMClient {

    /** Holds the connection states; the app reads CONNECTED. */
    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            UNCONNECTED
        }
    }

    /** Result of connect. */
    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(String reason);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects userId with token. A token is an opaque string here: any non-empty one is taken;
     * the user it was issued for is given by the caller (the real library learns it from its
     * server). Connecting while another user is connected switches to the new user.
     */
    public void connect(String token, String userId, ConnectCallback callback) {
        String error = null;
        synchronized (this) {
            if (token == null || token.isEmpty()) {
                error = "empty token";
            } else if (userId == null || userId.isEmpty()) {
                error = "no user for the token";
            } else {
                currentUserId = userId;
                status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            }
        }
        if (error == null) {
            notifyChanged();
            if (callback != null) callback.onSuccess(userId);
        } else if (callback != null) {
            callback.onError(error);
        }
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The connected user's id, or null when not connected. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Ends the connection; the messages stay for the next connect. */
    public void disconnect() {
        synchronized (this) {
            status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            currentUserId = null;
        }
        notifyChanged();
    }

    /**
     * Sends a text message from the connected user into a conversation and delivers it to the
     * listeners. Returns null (nothing sent) when not connected or when text or targetId is empty.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, String text) {
        Message message;
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || type == null
                    || targetId == null || targetId.isEmpty() || text == null || text.isEmpty()) {
                return null;
            }
            message = new Message(messages.size() + 1, type, targetId, currentUserId, text,
                    System.currentTimeMillis());
            messages.add(message);
        }
        notifyChanged();
        return message;
    }

    /** The connected user's conversations, newest first (empty when not connected). */
    public synchronized List<Conversation> getConversationList() {
        Map<String, Conversation> byKey = new LinkedHashMap<>();
        for (Message message : messages) {
            String target = targetFor(message);
            if (target != null) {
                String key = message.getConversationType().getName() + "/" + target;
                byKey.remove(key);
                byKey.put(key, new Conversation(message.getConversationType(), target, message));
            }
        }
        List<Conversation> list = new ArrayList<>(byKey.values());
        // Messages are kept in sending order, so the last-put conversation is the newest.
        java.util.Collections.reverse(list);
        return list;
    }

    /** The connected user's messages of one conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type,
            String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && targetId != null
                    && targetId.equals(targetFor(message))) {
                list.add(message);
            }
        }
        return list;
    }

    /** Records members of a group, so that its messages show in their conversations. */
    public void addGroupMembers(String groupId, Collection<String> userIds) {
        synchronized (this) {
            Set<String> members = groupMembers.get(groupId);
            if (members == null) {
                members = new HashSet<>();
                groupMembers.put(groupId, members);
            }
            members.addAll(userIds);
        }
        notifyChanged();
    }

    /** Listeners run on the main thread after every connect, disconnect, message or info change. */
    public synchronized void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::notifyChanged);
            return;
        }
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Runnable listener : copy) {
            listener.run();
        }
    }

    /** The conversation target that message has for the connected user, or null if not theirs. */
    private String targetFor(Message message) {
        String me = currentUserId;
        if (me == null) {
            return null;
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            if (me.equals(message.getSenderUserId())) return message.getTargetId();
            if (me.equals(message.getTargetId())) return message.getSenderUserId();
            return null;
        }
        Set<String> members = groupMembers.get(message.getTargetId());
        if (me.equals(message.getSenderUserId()) || (members != null && members.contains(me))) {
            return message.getTargetId();
        }
        return null;
    }
}
