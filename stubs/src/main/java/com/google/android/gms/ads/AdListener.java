// Stand-in for the ads SDK's AdListener (an ad service, not served here): only what the pages call.
package com.google.android.gms.ads;

/** Told of an ad's events; each does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
