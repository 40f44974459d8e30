// Stand-in for App Indexing's Action (play-services-appindexing), which no registry here serves:
// only the members that the tour steps call, to hand to the AppIndex stand-in.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
