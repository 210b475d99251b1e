/*
 * Drives MainActivity under Robolectric, started from the package's launch intent, and checks
 * every one of the eight rows: the page it opens, Back, and the page's share, copy, interstitial
 * and unrecognised menu actions. Each test walks all rows in one activity and pops the back stack
 * after each, so the next tap starts from the list.
 */
package com.pelnerex.mkopa.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnerex.mkopa.directory.fragment.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index-aligned with the list rows, so row 4 must read "Tala Instant Mobile Loans", both in
     * the list and as the opened page's title.
     */
    private static final String[] TITLES = {
            "Mshwari", "KCB Mpesa", "Branch", "Saida", "Tala Instant Mobile Loans", "Timiza",
            "Zidisha", "Kopa Chapaa",
    };
    /**
     * Only the start of each page's message is checked, one entry per row in the same order as
     * TITLES.
     */
    private static final String[] TEXT_STARTS = {
            "First on the list", "KCB Mpesa is one of my favorites", "Although I am not a big fan",
            "Saida is a Mobile app", "Tala was the the first", "Timiza is a loan app",
            "lZidisha is a p2p lending platform", "Kopa Chapaa is Airtel",
    };

    private MainActivity activity;
    private ListView list;

    @Before
    public void launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnerex.mkopa.directory");
        // Fails early if the manifest's launcher entry no longer resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the list is filled
        // before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void eachRowOpensItsPageAndBackReturnsToTheList() {
        assertEquals(TITLES.length, list.getCount());
        for (int row = 0; row < TITLES.length; row++) {
            assertEquals(TITLES[row], list.getItemAtPosition(row));
            open(row);
            assertEquals(TITLES[row], activity.getTitle().toString());
            assertEquals(TITLES[row], text(R.id.titleWindow).trim());
            assertTrue(text(R.id.messageWindow), text(R.id.messageWindow).startsWith(TEXT_STARTS[row]));
            // AdView.loadAd sets a solid background color, so a ColorDrawable background shows
            // that the banner's load ran.
            assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
            assertEquals(View.GONE, list.getVisibility());

            // popBackStackImmediate pops synchronously and returns false if nothing was on the
            // stack; the back-stack listener then shows the list again.
            assertTrue(activity.getFragmentManager().popBackStackImmediate());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertNull(activity.findViewById(R.id.titleWindow));
        }
    }

    @Test
    public void shareSendsThePageTextThroughAChooser() {
        for (int row = 0; row < TITLES.length; row++) {
            open(row);
            assertTrue(optionsMenu().performIdentifierAction(R.id.share, 0));

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // The shared text must equal the message view's full text, not just the checked start.
            assertEquals(text(R.id.messageWindow), send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void copyPutsThePageTextOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int row = 0; row < TITLES.length; row++) {
            open(row);
            assertTrue(optionsMenu().performIdentifierAction(R.id.copy, 0));

            assertEquals(text(R.id.messageWindow), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void interstitialShowsOnceItsLoadCompletesAndNotBefore() {
        for (int row = 0; row < TITLES.length; row++) {
            // Unlike open(), the main looper is not idled here, so anything the page queued on it,
            // such as an InterstitialAd load, is still pending.
            shadowOf(list).performItemClick(row);
            // Runs the committed replace now so the page can be found in R.id.page.
            activity.getFragmentManager().executePendingTransactions();
            BaseFragment page = (BaseFragment) activity.getFragmentManager().findFragmentById(R.id.page);
            invokeDisplayInterstitial(page);
            // ShadowLog keeps entries for the whole test, so rows 0 to row-1 account for exactly
            // row entries; with the load not yet complete, the call must add none.
            assertEquals(row, ShadowLog.getLogsForTag("InterstitialAd").size());

            // Idling runs the posted load, which sets InterstitialAd's loaded flag and calls
            // onAdLoaded; one more "InterstitialAd" entry is then expected.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(row + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void otherMenuItemsGoToTheDefaultHandling() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int row = 0; row < TITLES.length; row++) {
            open(row);
            Menu menu = optionsMenu();
            // A plain item with id 1 and no intent or listener, which the page's own menu handling
            // does not know.
            menu.add(Menu.NONE, 1, Menu.NONE, "Other");

            // false means nothing consumed the item; the checks below confirm that no chooser,
            // clip or toast came from it.
            assertFalse(menu.performIdentifierAction(1, 0));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(clipboard.hasPrimaryClip());
            assertNull(ShadowToast.getLatestToast());
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    /** Taps a row, then lets the page's ads load and the action bar build its menu. */
    private void open(int row) {
        shadowOf(list).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Menu optionsMenu() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.share).getTitle());
        return menu;
    }

    private static void invokeDisplayInterstitial(BaseFragment page) {
        try {
            // Called reflectively because BaseFragment declares no displayInterstitial; getMethod
            // finds only public methods, declared on the page's class or a supertype.
            page.getClass().getMethod("displayInterstitial").invoke(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
