/*
 * Builds a screen describing a mobile loan app, with a bottom banner ad, a full-screen
 * interstitial that pops up once loaded, and share and copy actions in the options menu. The view
 * is built in onCreateView, which also creates the interstitial kept in a field; the anonymous
 * AdListener calls back into displayInterstitial, which checks that field before showing. Menu
 * actions do not touch the views: onOptionsItemSelected parses its own copy of the title and
 * description HTML and hands the resulting Spanned text to a share chooser or the clipboard.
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

public class FifthFragment extends BaseFragment {

    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd;

    /**
     * Only assigned in onCreateView; displayInterstitial reads it, so that method must not run
     * before the view is created.
     */
    private InterstitialAd interstitial;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_eight, the same layout name the eighth screen uses, so the titleWindow,
        // messageWindow and adView ids looked up below must exist in that layout.
        View view = inflater.inflate(R.layout.frag_eight, container, false);
        // Opting in here is what makes the host deliver onCreateOptionsMenu and
        // onOptionsItemSelected to this fragment.
        setHasOptionsMenu(true);

        TextView titleText = (TextView) view.findViewById(R.id.titleWindow);
        TextView content = (TextView) view.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // The same request is reused for the banner below and for the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest);
        // The interstitial load runs in the background; when it completes, this callback shows the
        // ad immediately over the screen.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });




        // setTitle comes from BaseFragment; the same title string is also rendered through HTML
        // into titleText below.
        setTitle("Tala Instant Mobile Loans");

        Log.d(TAG, "onCreate: started.");

        Spanned title = Html.fromHtml("<p>Tala Instant Mobile Loans</p>");
        titleText.setText(title);

        // The HTML string is parsed once per view creation, and block tags become line breaks in
        // the displayed text.
        Spanned description = Html.fromHtml("<p>Tala was the the first instant mobile loans app launched in Kenya as Mkopo Rahisi in 2014. To access Tala loans , you need to have an android smartphone as well as an active Facebook account.\n" +
                "To start, simply download the Tala App from the Google PlayStore. Launch the app and link your Facebook account and you will be ready to start using the service.</p>" +
                "<p>Before borrowing a loan, you will be asked a few personal questions that will determine whether you qualify for a loan. However, the app mainly depends on reading your mpesa transaction history to " +
                "determine whether you will be allowed access to Tala loans.\n" +
                "<p>The minimum loan amount offered is Sh.500, while it can increase to Sh.50,000 on the back of a good repayment history. You are supposed to pay the loan back in 3 weekly installments while the interest rate is pegged at 15%.</p> <p>Minimum loan amt: ksh.500</p>\n" +
                "<p>Maximum loan amt: kshs.50,000</p>\n" +
                "<p>Repayment duration: 3 equal weekly installments</p>\n" +
                "<p>Loan interest rate: 15%</p>");
        content.setText(description);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // R.menu.main is inflated through the activity's inflater and must hold the share and copy
        // item ids checked in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.main,menu);
        super.onCreateOptionsMenu(menu, inflater);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        Spanned title = Html.fromHtml("<p>Tala Instant Mobile Loans</p>");

        // This text must match the literal in onCreateView, or the shared and copied text will
        // differ from what the user reads.
        Spanned description = Html.fromHtml("<p>Tala was the the first instant mobile loans app launched in Kenya as Mkopo Rahisi in 2014. To access Tala loans , you need to have an android smartphone as well as an active Facebook account.\n" +
                "To start, simply download the Tala App from the Google PlayStore. Launch the app and link your Facebook account and you will be ready to start using the service.</p>" +
                "<p>Before borrowing a loan, you will be asked a few personal questions that will determine whether you qualify for a loan. However, the app mainly depends on reading your mpesa transaction history to " +
                "determine whether you will be allowed access to Tala loans.\n" +
                "<p>The minimum loan amount offered is Sh.500, while it can increase to Sh.50,000 on the back of a good repayment history. You are supposed to pay the loan back in 3 weekly installments while the interest rate is pegged at 15%.</p> <p>Minimum loan amt: ksh.500</p>\n" +
                "<p>Maximum loan amt: kshs.50,000</p>\n" +
                "<p>Repayment duration: 3 equal weekly installments</p>\n" +
                "<p>Loan interest rate: 15%</p>");

        if (id == R.id.share){

            // ACTION_SEND with type text/plain offers any app that accepts plain text, and
            // createChooser makes the system show a picker every time.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,description);
            startActivity(Intent.createChooser(intent," Share with..."));
            return true;

        }

        if (id == R.id.copy){
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // newPlainText takes the title as the clip's label and the description as the copied
            // text; the toast then confirms the copy.
            ClipData clip = ClipData.newPlainText(title, description);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            return true;

        }

        // Ids other than share and copy go to the superclass, which decides whether the event is
        // consumed.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);



    }
    /**
     * Called from the ad listener; isLoaded guards show, so an unloaded ad is simply not
     * displayed.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
