/*
 * Shows one loan provider's description screen with a banner ad and an interstitial ad, and lets
 * the user share or copy that description from the options menu. onCreateView inflates the layout,
 * starts both ad loads, sets the title and fills two text views from inline HTML parsed with
 * Html.fromHtml. The interstitial field is the state shared across methods: onCreateView creates
 * it, and displayInterstitial reads it when the ad listener reports a load. onOptionsItemSelected
 * rebuilds the same HTML text on each menu tap instead of reading it back from the views.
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

public class EighthFragment extends BaseFragment {

    private static final String TAG = "ContentValues";
    InterstitialAd mInterstitialAd;

    /**
     * Recreated on every onCreateView call, so a rebuilt view gets a fresh ad; displayInterstitial
     * dereferences it and so depends on onCreateView having run first.
     */
    private InterstitialAd interstitial;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_eight, container, false);
        // Without this flag the host never calls onCreateOptionsMenu or onOptionsItemSelected
        // here, so the share and copy items would not appear.
        setHasOptionsMenu(true);

        TextView titleText = (TextView) view.findViewById(R.id.titleWindow);
        TextView content = (TextView) view.findViewById(R.id.messageWindow);

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // One request object is built and passed to both the banner load and the interstitial
        // load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest);
        // Loading is asynchronous; once it finishes, the listener shows the interstitial over this
        // screen with no user action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });




        setTitle("Kopa Chapaa");

        Log.d(TAG, "onCreate: started.");

        // Html.fromHtml turns the p tags into paragraph breaks and b into bold spans, giving
        // Spanned text that the TextView renders with styling.
        Spanned title = Html.fromHtml("<p>Kopa Chapaa</p>");
        titleText.setText(title);

        Spanned description = Html.fromHtml("<p><b>Kopa Chapaa is Airtel’s Version of Mshwari although it has been around since 2012. While Mshwari loans are facilitated by CBA Bank, Kopa Chapaa is facilitated by Faulu Bank. To be eligible for the loan, you must have been an airtel money user for at least 6 months.</b></p><p>The minimum amount disbursed is Sh.500 while the maximum is Sh.100,000. However, the loan has a surprisingly short repayment duration of 10 days. I believe that this is a very major drawback since KCB Mpesa offers an option of paying back the loan in up to 3 months.</p> <p>Eligibility: Be an active Airtel Money User</p>\n" +
                "<p>Minimum loan amt: kshs.500</p>\n" +
                "<p>Maximum loan amt: kshs.100000</p>\n" +
                "<p>Repayment duration: 10 days.</p>");
        content.setText(description);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Uses the activity's MenuInflater rather than the one passed in; R.menu.main must define
        // the share and copy ids tested in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.main,menu);
        super.onCreateOptionsMenu(menu, inflater);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        // These literals duplicate the ones set in onCreateView, so editing only one copy makes
        // the shared or copied text differ from what is on screen.
        Spanned title = Html.fromHtml("<p>Kopa Chapaa</p>");

        Spanned description = Html.fromHtml("<p><b>Kopa Chapaa is Airtel’s Version of Mshwari although it has been around since 2012. While Mshwari loans are facilitated by CBA Bank, Kopa Chapaa is facilitated by Faulu Bank. To be eligible for the loan, you must have been an airtel money user for at least 6 months.</b></p><p>The minimum amount disbursed is Sh.500 while the maximum is Sh.100,000. However, the loan has a surprisingly short repayment duration of 10 days. I believe that this is a very major drawback since KCB Mpesa offers an option of paying back the loan in up to 3 months.</p> <p>Eligibility: Be an active Airtel Money User</p>\n" +
                "<p>Minimum loan amt: kshs.500</p>\n" +
                "<p>Maximum loan amt: kshs.100000</p>\n" +
                "<p>Repayment duration: 10 days.</p>");

        if (id == R.id.share){

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The Spanned goes in as a CharSequence extra, and the chooser lets the user pick the
            // receiving app; returning true marks the item as handled.
            intent.putExtra(Intent.EXTRA_TEXT,description);
            startActivity(Intent.createChooser(intent," Share with..."));
            return true;

        }

        if (id == R.id.copy){
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label and the description its content.
            ClipData clip = ClipData.newPlainText(title, description);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);



    }
    /**
     * Shows the ad only when isLoaded reports a finished load; otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
