/*
 * Presents one fixed data-offer text alongside a banner ad and an interstitial ad, with
 * options-menu actions to share or copy that text. onCreateView builds the layout, starts both ad
 * requests and fills the two text boxes from HTML literals. onCreateOptionsMenu inflates the menu
 * that onOptionsItemSelected later handles for the share and copy items. The ad listener calls
 * displayInterstitial, which reads the interstitial field assigned in onCreateView, so that method
 * must have run beforehand.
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

public class thirteenfragment extends BaseFragment {

    /**
     * Tag for the debug line logged in onCreateView.
     */
    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd ;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The attach argument is false because the framework places the returned view in the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_eight, container, false);
        // Needed so the host routes menu creation and item clicks to this fragment.
        setHasOptionsMenu(true);

        TextView titleWindow = (TextView)rootView.findViewById(R.id.titleWindow);
        TextView messageWindow = (TextView)rootView.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        // A single request is shared by the banner load and the interstitial load.
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);
        // The field is reassigned on each view creation, dropping any earlier interstitial.
        interstitial =  new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adrequest);
        // On a completed load, the listener shows the ad right away.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        final String TITLE = "45 GB FOR 15 DAYS";
        setTitle(TITLE);
        Log.d(TAG, "onCreate: started.");

        titleWindow.setText(Html.fromHtml("<p>45 GB FOR 15 DAYS</p>"));

        // The four p elements render as four separate paragraphs.
        messageWindow.setText(Html.fromHtml("<p>45 GB</p><p>Validity 15 days.</p><p>3 GB per day for 7 days.</p><p>Dial *157*5*3*3# .</p>"));


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The activity's inflater fills the menu, after which the base class gets its turn.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * Recreates the displayed title and message from duplicated literals; both copies must change
     * together for shared or copied text to stay in line with the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        Spanned myTitle = Html.fromHtml("<p>45 GB FOR 15 DAYS</p>");

        Spanned myMessage = Html.fromHtml("<p>45 GB</p><p>Validity 15 days.</p><p>3 GB per day for 7 days.</p><p>Dial *157*5*3*3# .</p>");

        int id = item.getItemId();
        // Only the message text is shared, through a chooser of sending apps; true marks the item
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
            // The clip is labelled with the title and carries the message as its text.
            ClipData clip = ClipData.newPlainText(myTitle, myMessage);
            clipboardManager.setPrimaryClip(clip);
            // Uses getActivity() for the clipboard and the toast, which assumes an attached
            // fragment.
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

            return true;
        }
        // Other ids are handed to the base handler.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }
    /**
     * Shows the interstitial only once the SDK reports it loaded; earlier calls have no effect.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
