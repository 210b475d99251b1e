// Stand-in for the ads SDK's banner AdView (an ad service, not served here): a loaded banner shows
// as one plain solid bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner inflated from a layout; it stays blank until an ad is loaded into it. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK's AdView, fetches nothing.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
    }
}
