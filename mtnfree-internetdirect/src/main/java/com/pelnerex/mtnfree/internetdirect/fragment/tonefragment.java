/*
 * Displays one fixed data-offer text together with a banner ad and an interstitial ad, and lets
 * the user share or copy that text from the options menu. onCreateView creates the layout, starts
 * both ad loads and sets the title and message from HTML literals. onCreateOptionsMenu adds the
 * menu items, and onOptionsItemSelected carries out share and copy. displayInterstitial, triggered
 * by the ad listener, reads the interstitial field assigned only in onCreateView, so that call
 * order is required.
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

public class tonefragment extends BaseFragment {

    /**
     * Log tag for the debug line in onCreateView.
     */
    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd ;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Left unattached because the framework inserts the returned view into the container.
        View rootView = inflater.inflate(R.layout.frag_eight, container, false);
        // Required for this fragment's menu callbacks to be invoked by the host.
        setHasOptionsMenu(true);

        TextView titleWindow = (TextView)rootView.findViewById(R.id.titleWindow);
        TextView messageWindow = (TextView)rootView.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        // One request drives both the banner and the interstitial load.
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);
        // Every view creation stores a new interstitial in the field, replacing the old one.
        interstitial =  new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adrequest);
        // The ad is shown as soon as loading completes.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


        final String TITLE = "200 MB FOR 7 DAYS";
        setTitle(TITLE);
        Log.d(TAG, "onCreate: started.");

        titleWindow.setText(Html.fromHtml("<p>200 MB FOR 7 DAYS</p>"));

        // Each of the four p elements is rendered as a separate paragraph.
        messageWindow.setText(Html.fromHtml("<p>200 MB</p><p>Validity 7 days.</p><p>Total volume upon subscription.</p><p>Dial *157*2*3# .</p>"));


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Fills the menu through the activity's inflater before deferring to the base class.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * Rebuilds the on-screen title and message from repeated literals; update these together with
     * onCreateView so shared or copied text matches the display.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        Spanned myTitle = Html.fromHtml("<p>200 MB FOR 7 DAYS</p>");

        Spanned myMessage = Html.fromHtml("<p>200 MB</p><p>Validity 7 days.</p><p>Total volume upon subscription.</p><p>Dial *157*2*3# .</p>");


        int id = item.getItemId();
        // The chooser gets only the message, typed as plain text; true signals the item was
        // handled.
        if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(shareIntent, " Share with..."));
            return true;
        }

        if (id == R.id.copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title labels the clip and the message is the copied text.
            ClipData clip = ClipData.newPlainText(myTitle, myMessage);
            clipboardManager.setPrimaryClip(clip);
            // getActivity() supplies the clipboard and the toast context, so an attached fragment
            // is assumed.
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

            return true;
        }
        // Every other item id is passed to the base handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    /**
     * Shows the interstitial only after the SDK reports it loaded, so an early call is a no-op.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
