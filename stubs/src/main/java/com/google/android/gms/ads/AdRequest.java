// Stand-in for the ads SDK's AdRequest (an ad service, not served here): only what the pages call.
package com.google.android.gms.ads;

/** A request for an ad; it carries no targeting. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
