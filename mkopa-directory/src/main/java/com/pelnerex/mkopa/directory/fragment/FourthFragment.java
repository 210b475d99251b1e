/*
 * Displays one lender's title and HTML description in a shared layout, loads a banner ad and an
 * interstitial, and offers share and copy actions from the options menu. onCreateView builds the
 * view and starts both ad loads; once the interstitial reports it has loaded, displayInterstitial
 * shows it immediately. onOptionsItemSelected works from its own copy of the title and description
 * strings, converts them the same way, and sends them either to a share chooser or to the
 * clipboard.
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

public class FourthFragment extends BaseFragment {

    InterstitialAd mInterstitialAd;
    /**
     * Set only in onCreateView and read by displayInterstitial; null before the first view
     * creation.
     */
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_eight, container, false);
        // Required for the host to route menu creation and item clicks to this fragment.
        setHasOptionsMenu(true);

        TextView title = view.findViewById(R.id.titleWindow);
        TextView desc = view.findViewById(R.id.messageWindow);

        AdView adView = view.findViewById(R.id.adView);
        // One request is built and reused for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest);
        // Showing the ad inside onAdLoaded means it appears as soon as it is ready, with no user
        // action needed.
        interstitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                displayInterstitial();
            }

        });

        setTitle("Saida");
        Log.d("ContentValues", "onCreate: started.");

        String titleHtml = "<p>Saida</p>";
        title.setText(Html.fromHtml(titleHtml));


        // Html.fromHtml treats the embedded newline characters as ordinary whitespace, so only the
        // paragraph tags produce breaks; the bold tags become bold spans in the TextView.
        String descriptionHtml = "<p>Saida is a Mobile app, that is very similar to Branch and Tala, although it is a bit harder to qualify for their loans. To be eligible, you need to be very active on Mpesa/Airtel Money and make transactions every two days; make and receive calls/sms daily; proof of income that is enough to allow you to pay back the loan.</p>\n" +
                "" +
                "<p><b>To access Saida, download the app from the Playstore. Fill in your mobile number and wait for an invitation to access loans.</b>.</p>\n" +
                "<p>Minimum loan amt: shs.600</p><p>Maximum loan amt: Sh.15,000</p><p><b>Repayment duration: 30 days</b></p><p>Loan interest rate: 10%</p>" +
                "";
        desc.setText(Html.fromHtml(descriptionHtml));


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu must define the share and copy ids that onOptionsItemSelected checks.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        final String titleHtml = "<p>Saida</p>";
        Spanned title = Html.fromHtml(titleHtml);



        // Must stay identical to the description in onCreateView, since the shared and copied text
        // is taken from here rather than from the view.
        final String descriptionHtml = "<p>Saida is a Mobile app, that is very similar to Branch and Tala, although it is a bit harder to qualify for their loans. To be eligible, you need to be very active on Mpesa/Airtel Money and make transactions every two days; make and receive calls/sms daily; proof of income that is enough to allow you to pay back the loan.</p>\n" +
                "" +
                "<p><b>To access Saida, download the app from the Playstore. Fill in your mobile number and wait for an invitation to access loans.</b>.</p>\n" +
                "<p>Minimum loan amt: shs.600</p><p>Maximum loan amt: Sh.15,000</p><p><b>Repayment duration: 30 days</b></p><p>Loan interest rate: 10%</p>" +
                "";
        Spanned description = Html.fromHtml(descriptionHtml);


        int id = item.getItemId();

        if (id == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The Spanned result is sent as the text extra, so the receiving app gets paragraph
            // breaks and not HTML tags.
            sendIntent.putExtra(Intent.EXTRA_TEXT, description);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, " Share with..."));
            return true;
        }

        else if (id == R.id.copy) {

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // The converted title is used as the clip label and the description as its content.
            ClipData clip = ClipData.newPlainText(title, description);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any id other than share or copy is passed to the superclass unchanged.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only forwards to the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    public void displayInterstitial() {
        // show is reached only after isLoaded returns true; calling this method before
        // onCreateView would dereference a null interstitial.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
