/*
 * Displays a single fixed data-offer description with a banner ad and an interstitial ad, and
 * offers share and copy actions for that text in the options menu. onCreateView inflates the view,
 * requests both ads and writes the title and message from HTML literals. onCreateOptionsMenu
 * supplies the menu, and onOptionsItemSelected reacts to its share and copy items.
 * displayInterstitial, called by the ad listener after a load, uses the interstitial field that
 * only onCreateView assigns, so view creation has to come first.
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

public class tfourfragment extends BaseFragment {

    /**
     * Log tag used by the one debug message in onCreateView.
     */
    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd ;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is not attached here, because the fragment framework adds the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.frag_eight, container, false);
        // This flag makes the host call this fragment's menu callbacks; without it, no share or
        // copy items appear.
        setHasOptionsMenu(true);

        TextView titleWindow = (TextView)rootView.findViewById(R.id.titleWindow);
        TextView messageWindow = (TextView)rootView.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        // The same request is reused for the banner and the interstitial.
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);
        // Each call to onCreateView builds a new interstitial and overwrites the field.
        interstitial =  new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adrequest);
        // When loading succeeds, displayInterstitial shows the ad at once.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        final String TITLE = "250 MB FOR 30 DAYS";
        setTitle(TITLE);
        Log.d(TAG, "onCreate: started.");

        titleWindow.setText(Html.fromHtml("<p>250 MB FOR 30 DAYS</p>"));

        // Each p element becomes a separate paragraph, giving four lines in the message box.
        messageWindow.setText(Html.fromHtml("<p>250 MB</p><p>Validity 30 days.</p><p>Total volume upon subscription.</p><p>Dial *157*3*2# .</p>"));


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's menu inflater instead of the parameter, then calls the base class.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    /**
     * The Spanned values repeat the literals from onCreateView; change both copies together, or
     * shared and copied text will differ from what is displayed.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        Spanned myTitle = Html.fromHtml("<p>250 MB FOR 30 DAYS</p>");

        Spanned myMessage = Html.fromHtml("<p>250 MB</p><p>Validity 30 days.</p><p>Total volume upon subscription.</p><p>Dial *157*3*2# .</p>");


        int id = item.getItemId();
        // The chooser receives only the message as plain text; true tells the host the item was
        // consumed.
        if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(shareIntent, " Share with..."));
            return true;
        }

        if (id == R.id.copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is used as the clip label and the message as the clip text.
            ClipData clip = ClipData.newPlainText(myTitle, myMessage);
            clipboardManager.setPrimaryClip(clip);
            // getActivity() is needed for both the clipboard and the toast, so the fragment must
            // be attached.
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

            return true;
        }
        // Unrecognised item ids fall through to the base implementation.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }
    /**
     * Does nothing until the SDK reports the interstitial loaded, then shows it.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
