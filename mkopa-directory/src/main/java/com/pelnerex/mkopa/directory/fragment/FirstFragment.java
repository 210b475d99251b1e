/*
 * Shows one lender's name and HTML description in a shared layout with a banner ad, and adds share
 * and copy actions to the options menu. onCreateView inflates the layout, starts the banner and
 * interstitial ad loads with a single request, and renders both HTML strings. The interstitial's
 * listener calls displayInterstitial as soon as loading finishes, so the full-screen ad appears
 * shortly after each view creation. onOptionsItemSelected rebuilds the same title and description
 * from its own copies of the strings and hands them to a share chooser or to the clipboard. The
 * interstitial field is the only state read by more than one method.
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

public class FirstFragment extends BaseFragment {

    InterstitialAd mInterstitialAd;
    /**
     * Assigned in onCreateView and read by displayInterstitial. It stays null until the first view
     * is created, and each recreation of the view replaces it with a new instance.
     */
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_eight, container, false);
        // Without this flag the host never calls onCreateOptionsMenu or onOptionsItemSelected on
        // this fragment, so the share and copy items would not appear.
        setHasOptionsMenu(true);

        TextView title = view.findViewById(R.id.titleWindow);
        TextView desc = view.findViewById(R.id.messageWindow);

        AdView adView = view.findViewById(R.id.adView);
        // The one request object serves both the banner load here and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Uses the hosting activity as context, so the fragment must be attached here, as it must
        // for the getString call that supplies the ad unit id.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest);
        // When loading completes, onAdLoaded shows the ad at once through displayInterstitial, so
        // each creation of this view can produce one full-screen ad.
        interstitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                displayInterstitial();
            }

        });

        setTitle("Mshwari");
        Log.d("ContentValues", "onCreate: started.");

        String titleHtml = "<p>Mshwari</p>";
        // Html.fromHtml turns the paragraph tags into paragraph breaks, so the TextView shows the
        // name with spacing rather than the markup.
        title.setText(Html.fromHtml(titleHtml));


        // This text must match the copy in onOptionsItemSelected exactly, because sharing and
        // copying use that duplicate and never read this view.
        String descriptionHtml = "<p>First on the list is the most common, but often abused micro-borrowing platform. You automatically qualify for Mshwari once you have been active on Mpesa for at least six months. The platform has been around since 2012 and it has certainly served me well. The best part about Mshwari is that the loans are instant, only limited by your loan limit.</p><p>The minimum loan amount is Sh.100 and you can gradually raise your Mshwari loan limit to Sh.20,000. Your loan limit is determined by Safaricom, based on your Mpesa transaction history and past loan repayments.</p><p>All mshwari loans have a repayment duration of 30 days at a flat 7.5% interest rate. If you default on an Mshwari loan, the repayment period is extended by an additional 30 days while an additional 7.5% facilitation fee is applied. Thereafter, you will lose access to Mshwari for 30 days for late loan repayment.</p><p>" +
                "" +
                "" +
                "Eligibility: Be a registered & active Mpesa user for over (6 months)." +
                "" +
                "" +
                "" +
                "" +
                "</p><p>Minimum loan amt: Sh. 50 and Maximum loan amt: Sh. 1,000,000.</p><p>Repayment duration: 30 days and Loan Interest: 7.5%." +
                "</p>";
        desc.setText(Html.fromHtml(descriptionHtml));


        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's menu inflater rather than the one passed in; the menu
        // resource must contain the share and copy ids handled below.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Both strings are rebuilt and converted on every menu click, so any edit to the displayed
        // text in onCreateView has to be repeated here.
        final String titleHtml = "<p>Mshwari</p>";
        Spanned title = Html.fromHtml(titleHtml);



        final String descriptionHtml = "<p>First on the list is the most common, but often abused micro-borrowing platform. You automatically qualify for Mshwari once you have been active on Mpesa for at least six months. The platform has been around since 2012 and it has certainly served me well. The best part about Mshwari is that the loans are instant, only limited by your loan limit.</p><p>The minimum loan amount is Sh.100 and you can gradually raise your Mshwari loan limit to Sh.20,000. Your loan limit is determined by Safaricom, based on your Mpesa transaction history and past loan repayments.</p><p>All mshwari loans have a repayment duration of 30 days at a flat 7.5% interest rate. If you default on an Mshwari loan, the repayment period is extended by an additional 30 days while an additional 7.5% facilitation fee is applied. Thereafter, you will lose access to Mshwari for 30 days for late loan repayment.</p><p>" +
                "" +
                "" +
                "Eligibility: Be a registered & active Mpesa user for over (6 months)." +
                "" +
                "" +
                "" +
                "" +
                "</p><p>Minimum loan amt: Sh. 50 and Maximum loan amt: Sh. 1,000,000.</p><p>Repayment duration: 30 days and Loan Interest: 7.5%." +
                "</p>";
        Spanned description = Html.fromHtml(descriptionHtml);


        int id = item.getItemId();

        if (id == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The converted Spanned is sent rather than the raw HTML, so recipients get readable
            // text with paragraph breaks instead of tags.
            sendIntent.putExtra(Intent.EXTRA_TEXT, description);
            sendIntent.setType("text/plain");
            // createChooser shows the app picker every time, with the given string as its heading;
            // returning true marks the click as handled.
            startActivity(Intent.createChooser(sendIntent, " Share with..."));
            return true;
        }

        else if (id == R.id.copy) {

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The converted title becomes the clip's label and the description its text.
            ClipData clip = ClipData.newPlainText(title, description);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any other item id, for example one handled by the activity, falls through to the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass; no setup here depends on the activity having been
        // created.
        super.onActivityCreated(savedInstanceState);
    }

    public void displayInterstitial() {
        // The isLoaded check makes this do nothing while the ad is still loading or if it failed
        // to load. Because interstitial is null until onCreateView has run, calling this any
        // earlier would throw a NullPointerException.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
