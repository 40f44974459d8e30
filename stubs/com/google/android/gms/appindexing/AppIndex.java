// Stand-in for Google's App Indexing API (play-services-appindexing), which no registry here
// serves: only the members that the tour steps call. Starting or ending an action indexes nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Object API = new Object();

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {

        public void start(GoogleApiClient client, Action action) {
        }

        public void end(GoogleApiClient client, Action action) {
        }
    }
}
