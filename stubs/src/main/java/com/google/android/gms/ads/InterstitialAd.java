// Stand-in for the ads SDK's InterstitialAd (an ad service, not served here): a load completes on
// the main looper, as a real one does later, and show() only logs that the ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/** A full-screen ad that can be shown once its load has completed. */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler handler;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here; the SDK's load can fail instead.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(TAG, "Interstitial ad shown: " + adUnitId);
    }
}
