/* Stand-in for the RongCloud IM SDK (IMKit; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Cache of user and group info. A miss asks the provider registered on RongIM once per id; a
 * provider that answers later fills the cache through setUserInfo / refreshGroupInfoCache, and
 * every fill tells RongIMClient's change listeners, so the screens show the new names.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Set<String> askedUsers = new HashSet<>();
    private final Set<String> askedGroups = new HashSet<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        RongIMClient.getInstance().notifyChanged();
    }

    /** The cached user, else the provider's answer (null while it has none yet). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null || !askedUsers.add(userId)) return cached;
        }
        RongIM.UserInfoProvider provider = RongIM.getUserInfoProvider();
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null) {
            // Cached without telling the listeners: the caller is drawing with this answer now.
            synchronized (this) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public void setGroupInfo(Group group) {
        if (group == null || group.getId() == null) return;
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        RongIMClient.getInstance().notifyChanged();
    }

    /** The cached group, else the provider's answer (null while it has none yet). */
    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null || !askedGroups.add(groupId)) return cached;
        }
        RongIM.GroupInfoProvider provider = RongIM.getGroupInfoProvider();
        Group group = provider == null ? null : provider.getGroupInfo(groupId);
        if (group != null) {
            synchronized (this) {
                groups.put(groupId, group);
            }
        }
        return group;
    }
}
