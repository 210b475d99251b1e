/*
 * Presents one lender's name and an HTML-formatted description in a shared layout, along with a
 * banner ad and an interstitial ad, and adds share and copy items to the options menu. During
 * onCreateView a single ad request drives both ad loads, and the interstitial's listener calls
 * displayInterstitial as soon as the ad is ready, so it appears without user action. The menu
 * handler does not read the views; it rebuilds the same title and description from its own string
 * literals, converts them with Html.fromHtml, and either opens a share chooser or places them on
 * the clipboard. The interstitial field links view creation to displayInterstitial.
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

public class SecondFragment extends BaseFragment {

    InterstitialAd mInterstitialAd;
    /**
     * Assigned in onCreateView, then read by displayInterstitial; it is null until the view has
     * been created once.
     */
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_eight, container, false);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment at all.
        setHasOptionsMenu(true);

        TextView title = view.findViewById(R.id.titleWindow);
        TextView desc = view.findViewById(R.id.messageWindow);

        AdView adView = view.findViewById(R.id.adView);
        // The same request is passed to the banner here and to the interstitial below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Needs the fragment to be attached: both getActivity and getString depend on it.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        interstitial.loadAd(adRequest);
        // On a successful load the listener immediately calls displayInterstitial, so the ad
        // appears as soon as it is ready after each view creation.
        interstitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                displayInterstitial();
            }

        });

        setTitle("KCB Mpesa");
        Log.d("ContentValues", "onCreate: started.");

        String titleHtml = "<p>KCB Mpesa</p>";
        // The paragraph tags are dropped during conversion, leaving just the title text with
        // paragraph spacing.
        title.setText(Html.fromHtml(titleHtml));


        // The embedded newline is folded into a space by Html.fromHtml, so the eligibility
        // sentence continues the same paragraph; the first paragraph is rendered bold. Keep this
        // literal identical to the one in onOptionsItemSelected.
        String descriptionHtml = "<p><b>KCB Mpesa is one of my favorites, in fact, I prefer it to Mshwari. To qualify, you only need to have an active Mpesa account. You can find the KCB Mpesa menu under the loans and savings option in Mpesa. The service is facilitated by KCB bank, but it is separately managed from the usual KCB accounts. You can have a KCB Mpesa even if you are a current customer of the bank.</b></p><p>The minimum loan amount issued is usually Sh.100. However, I have noticed that KCB often offers much better loan limits compared to Mshwari. Plus, it is much easier for your loan limit to increase, with the maximum amount issued pegged at Sh.1,000,000.</p> <p>I also prefer their repayment structure since they charge 1.16% per month with a one off negotiation fee of 2.5%. The cost for the one month loan is 3.66% with excise duty applicable on fees\n" +
                "Eligibility: Be a registered & active Mpesa user for over (6 mths)</p>" +
                "" +
                "<p>Minimum loan amt: kshs 50 and Maximum loan amt: kshs. 1,000,000</p><p>Repayment duration: 1 – 3 months and Loan Interest: 1.16% per month with a one off negotiation fee of 2.5%. The cost for the one month loan is 3.66% with excise duty applicable on fees.</p>" +
                "";
        desc.setText(Html.fromHtml(descriptionHtml));


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater; the resource has to include the share and copy item ids
        // handled below.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Rebuilt on every menu click instead of being read from the TextViews, so the shared text
        // only matches the screen while the two literals agree.
        final String titleHtml = "<p>KCB Mpesa</p>";
        Spanned title = Html.fromHtml(titleHtml);



        final String descriptionHtml = "<p><b>KCB Mpesa is one of my favorites, in fact, I prefer it to Mshwari. To qualify, you only need to have an active Mpesa account. You can find the KCB Mpesa menu under the loans and savings option in Mpesa. The service is facilitated by KCB bank, but it is separately managed from the usual KCB accounts. You can have a KCB Mpesa even if you are a current customer of the bank.</b></p><p>The minimum loan amount issued is usually Sh.100. However, I have noticed that KCB often offers much better loan limits compared to Mshwari. Plus, it is much easier for your loan limit to increase, with the maximum amount issued pegged at Sh.1,000,000.</p> <p>I also prefer their repayment structure since they charge 1.16% per month with a one off negotiation fee of 2.5%. The cost for the one month loan is 3.66% with excise duty applicable on fees\n" +
                "Eligibility: Be a registered & active Mpesa user for over (6 mths)</p>" +
                "" +
                "<p>Minimum loan amt: kshs 50 and Maximum loan amt: kshs. 1,000,000</p><p>Repayment duration: 1 – 3 months and Loan Interest: 1.16% per month with a one off negotiation fee of 2.5%. The cost for the one month loan is 3.66% with excise duty applicable on fees.</p>" +
                "";
        Spanned description = Html.fromHtml(descriptionHtml);


        int id = item.getItemId();

        if (id == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Sends the converted Spanned text, not the HTML source, so the recipient sees
            // formatted paragraphs.
            sendIntent.putExtra(Intent.EXTRA_TEXT, description);
            sendIntent.setType("text/plain");
            // The chooser appears on every share, even if the user has a default app; returning
            // true consumes the click.
            startActivity(Intent.createChooser(sendIntent, " Share with..."));
            return true;
        }

        else if (id == R.id.copy) {

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // The title serves as the clip label and the description as the copied text.
            ClipData clip = ClipData.newPlainText(title, description);
            clipboard.setPrimaryClip(clip);
            // The short toast is the only feedback that the copy succeeded.
            Toast.makeText(getActivity().getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Unhandled item ids get the superclass's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onActivityCreated(savedInstanceState);
    }

    public void displayInterstitial() {
        // Skips showing while the ad is still loading or has failed. Since interstitial is
        // assigned in onCreateView, this method must not run before that.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
