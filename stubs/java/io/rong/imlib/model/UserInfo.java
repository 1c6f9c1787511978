/* Stand-in for the RongCloud IM SDK (IMLib; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user as the user-info provider gives it: id and display name. */
public class UserInfo {
    private final String userId;
    private final String name;

    /** The portrait is accepted for the callers' sake; nothing here shows portraits. */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
