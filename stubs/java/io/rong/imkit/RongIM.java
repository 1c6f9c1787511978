/* Stand-in for the RongCloud IM SDK (IMKit; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat UI kit's entry: connecting the current user, the app's info providers and click
 * listener, and opening a conversation screen. Messages are kept by RongIMClient.
 */
public class RongIM {

    /** Gives a user's info; may return null and fill RongUserInfoManager later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Gives a group's info; may return null and call refreshGroupInfoCache later. */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Gives a group's members through the callback. */
    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    /** Taps in a conversation screen; true means handled. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context,
                Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static volatile UserInfoProvider userInfoProvider;
    private static volatile GroupInfoProvider groupInfoProvider;
    private static volatile ConversationClickListener conversationClickListener;
    private volatile IGroupMembersProvider groupMembersProvider;
    private volatile UserInfo currentUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects the user given to setCurrentUserInfo with token (see RongIMClient.connect). */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        UserInfo user = INSTANCE.currentUserInfo;
        RongIMClient.getInstance().connect(token, user == null ? null : user.getUserId(), callback);
    }

    /** Names the user that connect connects, and caches their info. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public static GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    /**
     * Asks the members provider for a group's members; the answer is cached as user info and as
     * the group's membership (so its messages show in the members' conversation lists) before
     * the callback gets it. Without a provider nothing is called.
     */
    public void getGroupMembers(String groupId, IGroupMemberCallback callback) {
        IGroupMembersProvider provider = groupMembersProvider;
        if (provider == null) return;
        provider.getGroupMembers(groupId, members -> {
            if (members != null) {
                List<String> ids = new ArrayList<>();
                for (UserInfo member : members) {
                    if (member == null || member.getUserId() == null) continue;
                    ids.add(member.getUserId());
                    RongUserInfoManager.getInstance().setUserInfo(member);
                }
                RongIMClient.getInstance().addGroupMembers(groupId, ids);
            }
            if (callback != null) callback.onGetGroupMembersResult(members);
        });
    }

    /**
     * Opens the app's conversation screen with the kit's URI intent:
     * rong://&lt;package&gt;/conversation/&lt;private|group&gt;?targetId=..&amp;title=..
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
            String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
