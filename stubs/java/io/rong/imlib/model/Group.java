/* Stand-in for the RongCloud IM SDK (IMLib; an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.imlib.model;

import android.net.Uri;

/** A chat group as the group-info provider gives it: id and display name. */
public class Group {
    private final String id;
    private final String name;

    /** The portrait is accepted for the callers' sake; nothing here shows portraits. */
    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
