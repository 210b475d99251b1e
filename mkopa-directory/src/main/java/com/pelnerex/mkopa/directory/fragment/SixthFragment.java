/*
 * Shows one fixed information page about the Timiza loan app. onCreateView inflates a layout,
 * loads a banner ad and an interstitial ad, and fills a title view and a body view from hardcoded
 * HTML. Turning on the options menu makes the host send menu taps to onOptionsItemSelected, which
 * builds the same HTML again and either passes the body to a share chooser or puts it on the
 * clipboard. The interstitial field links onCreateView to displayInterstitial, which the ad
 * listener calls once the ad has loaded.
 */
package com.pelnerex.mkopa.directory.fragment;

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
import com.pelnerex.mkopa.directory.R;

import static android.content.ContentValues.TAG;

public class SixthFragment extends BaseFragment {

    InterstitialAd mInterstitialAd;
    /**
     * Assigned in onCreateView and read by displayInterstitial, so displayInterstitial must not
     * run before a view has been created.
     */
    private InterstitialAd interstitial;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.frag_eight, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, so the share and copy items would never appear.
        setHasOptionsMenu(true);

        TextView Title = (TextView) rootView.findViewById(R.id.titleWindow);
        TextView Content = (TextView) rootView.findViewById(R.id.messageWindow);

        // Advert
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        // The AdRequest built for the banner is reused here for the interstitial load.
        interstitial.loadAd(adRequest);
        // The listener shows the interstitial as soon as loading finishes, so the full-screen ad
        // appears over this page each time the view is created, with no user action.
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
                displayInterstitial();
               }
        });

        setTitle("Timiza");
        Log.d(TAG, "onCreate: started.");

        Spanned TitleFormat = Html.fromHtml("<p>Timiza</p>");
        Title.setText(TitleFormat);

        // Html.fromHtml treats the embedded newline characters as plain whitespace, so only the
        // <p> tags split the text into paragraphs.
        Spanned ContentFormat = Html.fromHtml("<p>Timiza is a loan app by the Barclays bank of Kenya. Besides, loans you can also use the app to get access to other services like paying bills, airtime top up,buying insurance,forex and paying for Little Cab over Android smartphones and tablets.</p><p>Getting Started with Timiza App.\n" +
                "All you need is to be 18 years and above,have an Mpesa account and an Android device (either a smartphone or tablet).</p><p>Download Timiza App from play store\n" +
                "Fill in the required details\n" +
                "Activate your account</p>If you don’t get a loan limit right away, you can start saving with your virtual Timiza account or give it sometime.</p> ");
        Content.setText(ContentFormat);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {

        // Inflates through the activity's MenuInflater rather than the one passed in, and
        // R.menu.main has to define the share and copy ids that the switch below handles.
        getActivity().getMenuInflater().inflate(R.menu.main,menu);
        super.onCreateOptionsMenu(menu,inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The title shown on screen, used as the copied clip's label.
        Spanned TitleFormat = Html.fromHtml("<p>Timiza</p>");
        Spanned ContentFormat = Html.fromHtml("<p>Timiza is a loan app by the Barclays bank of Kenya. Besides, loans you can also use the app to get access to other services like paying bills, airtime top up,buying insurance,forex and paying for Little Cab over Android smartphones and tablets.</p><p>Getting Started with Timiza App.\n" +
                "All you need is to be 18 years and above,have an Mpesa account and an Android device (either a smartphone or tablet).</p><p>Download Timiza App from play store\n" +
                "Fill in the required details\n" +
                "Activate your account</p>If you don’t get a loan limit right away, you can start saving with your virtual Timiza account or give it sometime.</p> ");

        // Returning true marks the tap as consumed, and any id other than share or copy falls
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The Spanned goes in as a CharSequence extra, so receivers get only the body
                // text, without the title.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,ContentFormat);
                startActivity(Intent.createChooser(sharingIntent," Share with..."));

            return true;

            case R.id.copy:

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // The label describes the clip, and only the body becomes the text that is pasted.
                ClipData clip = ClipData.newPlainText(TitleFormat,ContentFormat);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

            return true;

               default:
                  return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    public void displayInterstitial() {
        // The isLoaded check keeps show from running on an ad that is not ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
