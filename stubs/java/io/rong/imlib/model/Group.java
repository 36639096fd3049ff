// Stand-in for RongCloud's SDK class io.rong.imlib.model.Group, which no registry serves.
package io.rong.imlib.model;

import android.net.Uri;

/** A group as the chat screens show it. */
public class Group {

    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
