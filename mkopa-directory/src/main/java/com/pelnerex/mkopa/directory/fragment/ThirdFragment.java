/*
 * Shows a fixed information page about the Branch loan app, built the same way as SixthFragment
 * and on the same frag_eight layout. onCreateView loads a banner ad and an interstitial, then
 * fills the title and body views from hardcoded HTML. Enabling the options menu routes share and
 * copy taps to onOptionsItemSelected, which parses the same HTML again and hands the body to a
 * share chooser or the clipboard. The interstitial field is shared between onCreateView, which
 * creates and loads it, and displayInterstitial, which the load listener calls.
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

public class ThirdFragment extends BaseFragment {

    InterstitialAd mInterstitialAd;
    /**
     * Holds the ad created in the latest onCreateView, and displayInterstitial dereferences it, so
     * that method may only run after a view has been created.
     */
    private InterstitialAd interstitial;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.frag_eight, container, false);
        setHasOptionsMenu(true);

        // Both ids must exist in frag_eight, because findViewById returns null otherwise and the
        // setText calls further down would throw.
        TextView Title = (TextView) rootView.findViewById(R.id.titleWindow);
        TextView Content = (TextView) rootView.findViewById(R.id.messageWindow);

        // Advert
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // A new InterstitialAd is made on every onCreateView, so each return to this page requests
        // another full-screen ad, which the listener below shows once it loads.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        // onAdLoaded goes straight to displayInterstitial, which calls show only if isLoaded
        // reports true.
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
                displayInterstitial();
            }
        });


        setTitle("Branch");
        Log.d(TAG, "onCreate: started.");

        Spanned TitleFormat = Html.fromHtml("<p>Branch</p>");
        Title.setText(TitleFormat);

        // The text is joined from many literals, and Html.fromHtml drops the \n characters between
        // paragraphs as whitespace, so spacing comes from the <p> tags alone.
        Spanned ContentFormat = Html.fromHtml("<p>Although I am not a big fan of how such mobile apps invade your privacy, " +
                "they are of the best providers of micro-loans. " +
                "Branch works exclusively through a mobile app.</p>\n<p> You will find that most other solutions on this " +
                "list require you to have an android phone. This is because it makes it " +
                "easier for the app to gain access to your Mpesa transaction messages. " +
                "These are used to determine your eligibility and loan limit.</p>\n" +
                "<p>You will have to start by accessing the minimum loan amount offered at Sh.1000. " +
                "Each successful repayment increases your loan limit while lowering your interest " +
                "rate. Branch is one of the best mobile loan app providers and is highly recommended.</p>" +
                "<p>Access Branch loans by downloading the Branch App from the Play Store</p>\n" +
                "<p>Eligibility: Be a Registered and active Mpesa user, Facebook account, and Accumulation of more SMS and Mpesa transaction messages on phone." +
                "</p>\n<p>Minimum loan amt: kshs.1000</p>\n<p>Maximum loan amt: Sh.20,000</p>\n<p>Repayment duration: 3 equal weekly " +
                "installments</p><p>The repayments must be completed through 3 equal weekly " +
                "installments.</p>");
        Content.setText(ContentFormat);

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {

        // The menu comes from the activity's inflater, and it must contain the share and copy ids
        // that the switch below tests.
        getActivity().getMenuInflater().inflate(R.menu.main,menu);
        super.onCreateOptionsMenu(menu,inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Spanned TitleFormat = Html.fromHtml("<p>Branch</p>");
        // This body repeats the one shown on screen, so edits to the page text have to be made in
        // both places.
        Spanned ContentFormat = Html.fromHtml("<p>Although I am not a big fan of how such mobile apps invade your privacy, " +
                "they are of the best providers of micro-loans. " +
                "Branch works exclusively through a mobile app.</p>\n<p> You will find that most other solutions on this " +
                "list require you to have an android phone. This is because it makes it " +
                "easier for the app to gain access to your Mpesa transaction messages. " +
                "These are used to determine your eligibility and loan limit.</p>\n" +
                "<p>You will have to start by accessing the minimum loan amount offered at Sh.1000. " +
                "Each successful repayment increases your loan limit while lowering your interest " +
                "rate. Branch is one of the best mobile loan app providers and is highly recommended.</p>" +
                "<p>Access Branch loans by downloading the Branch App from the Play Store</p>\n" +
                "<p>Eligibility: Be a Registered and active Mpesa user, Facebook account, and Accumulation of more SMS and Mpesa transaction messages on phone." +
                "</p>\n<p>Minimum loan amt: kshs.1000</p>\n<p>Maximum loan amt: Sh.20,000</p>\n<p>Repayment duration: 3 equal weekly " +
                "installments</p><p>The repayments must be completed through 3 equal weekly " +
                "installments.</p>");

        // Each handled case returns true to stop further dispatch, and any other id goes to the
        // superclass handler.
        switch (item.getItemId()) {
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Only the body is shared, while TitleFormat is used just as the clipboard label
                // in the copy case.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,ContentFormat);
                startActivity(Intent.createChooser(sharingIntent," Share with..."));

                return true;

            case R.id.copy:

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // newPlainText takes the title as the clip's description label and the body as the
                // text that gets pasted.
                ClipData clip = ClipData.newPlainText(TitleFormat,ContentFormat);
                clipboard.setPrimaryClip(clip);

                // The toast uses the application context and appears only after setPrimaryClip has
                // returned.
                Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only forwards to the superclass, and no further setup happens here once the activity
        // exists.
        super.onActivityCreated(savedInstanceState);

    }
    public void displayInterstitial() {
        // Because of the isLoaded guard, a call made while the ad is still loading or after it
        // failed does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
