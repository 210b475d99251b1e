/*
 * Shows one fixed data-offer text on a screen with a banner ad and an interstitial ad, and lets
 * the user share or copy that text from the options menu. onCreateView builds the view, starts
 * both ad loads and fills the title and message boxes from HTML literals. onCreateOptionsMenu adds
 * the menu, and onOptionsItemSelected handles its share and copy entries. The interstitial field
 * is set in onCreateView and read by displayInterstitial, which the ad listener calls, so
 * onCreateView must run before any display attempt.
 */
package com.pelnerex.mtnfree.internetdirect.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnerex.mtnfree.internetdirect.R;

public class tfivefragment extends BaseFragment {

    /**
     * Tag for the single debug log line written in onCreateView.
     */
    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd ;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.frag_eight, container, false);
        // Without this flag the host never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);

        TextView titleWindow = (TextView)rootView.findViewById(R.id.titleWindow);
        TextView messageWindow = (TextView)rootView.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        // One request object serves both the banner load and the interstitial load.
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);
        // A fresh interstitial is made on every view creation and replaces the previous one in the
        // field.
        interstitial =  new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adrequest);
        // As soon as a load completes, the ad is shown through the isLoaded check in
        // displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        final String TITLE = "1.2 GB FOR 30 DAYS";
        setTitle(TITLE);
        Log.d(TAG, "onCreate: started.");

        titleWindow.setText(Html.fromHtml("<p>1.2 GB FOR 30 DAYS</p>"));

        // Html.fromHtml renders each of the four p elements as its own paragraph in the message
        // box.
        messageWindow.setText(Html.fromHtml("<p>1.2 GB</p><p>Validity 30 days.</p><p>Total volume upon subscription.</p><p>Dial *157*3*3# .</p>"));


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the one passed in, then lets the
        // base class add its own items.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * Rebuilds the same title and message that onCreateView shows; the literals live in both
     * places, so an edit must be made in both for shared or copied text to match the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        Spanned myTitle = Html.fromHtml("<p>1.2 GB FOR 30 DAYS</p>");


        Spanned myMessage = Html.fromHtml("<p>1.2 GB</p><p>Validity 30 days.</p><p>Total volume upon subscription.</p><p>Dial *157*3*3# .</p>");

        int id = item.getItemId();
        // Share sends only the message, not the title, as plain text through a system chooser;
        // returning true marks the item handled.
        if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(shareIntent, " Share with..."));
            return true;
        }

        if (id == R.id.copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label and the message its copied text.
            ClipData clip = ClipData.newPlainText(myTitle, myMessage);
            clipboardManager.setPrimaryClip(clip);
            // Relies on getActivity(), so this path assumes the fragment is still attached.
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

            return true;
        }





        // Any other item id is passed on to the base handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }
    /**
     * Shows the ad only when the SDK reports it loaded, so a call before a load finishes does
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
