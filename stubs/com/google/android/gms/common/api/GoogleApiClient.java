// Stand-in for Google Play services' GoogleApiClient, which no registry here serves: only the
// members that the tour steps (add_tourinfo, ViewLeadTourInfo) call for App Indexing. It connects
// to nothing: App Indexing is a Google service and is not rebuilt here.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
