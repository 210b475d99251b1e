/*
 * Drives MainActivity under Robolectric from the package's launch intent and checks all six bundle
 * rows: the page each opens, the return on Back, and the page's share, copy, interstitial and
 * unrecognised menu actions. Every test walks all rows in one activity, popping the back stack
 * after each so each tap starts from the list, and open() idles the main looper so queued ad loads
 * and the options menu have run.
 */
package com.pelnerex.mtnfree.internetdirect;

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

import com.pelnerex.mtnfree.internetdirect.fragment.BaseFragment;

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
     * Index-aligned with the list rows and with TEXTS: row 2 must read "1.2 GB FOR 30 DAYS".
     */
    private static final String[] TITLES = {
            "200 MB FOR 7 DAYS", "250 MB FOR 30 DAYS", "1.2 GB FOR 30 DAYS", "9.2 GB FOR 30 DAYS",
            "75 GB FOR 30 DAYS", "45 GB FOR 15 DAYS",
    };
    /** Each bundle's size, validity and dial code. */
    private static final String[] TEXTS = {
            "200 MB Validity 7 days. Total volume upon subscription. Dial *157*2*3# .",
            "250 MB Validity 30 days. Total volume upon subscription. Dial *157*3*2# .",
            "1.2 GB Validity 30 days. Total volume upon subscription. Dial *157*3*3# .",
            "9.2 GB Validity 30 days. Total volume upon subscription. Dial *157*3*5# .",
            "75 GB Validity 30 days. Total volume upon subscription. Dial *157*4*1# .",
            "45 GB Validity 15 days. 3 GB per day for 7 days. Dial *157*5*3*3# .",
    };

    private MainActivity activity;
    private ListView list;

    @Before
    public void launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnerex.mtnfree.internetdirect");
        // Fails first if the launcher entry no longer resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs create, start and resume, so the list is filled before each test.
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
            // The whole message is compared after normalising, e.g. "200 MB\n   Validity 7 days."
            // becomes "200 MB Validity 7 days.".
            assertEquals(TEXTS[row], words(text(R.id.messageWindow)));
            // AdView.loadAd gives the banner a solid background color, so a ColorDrawable there
            // shows that the banner's load ran.
            assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
            assertEquals(View.GONE, list.getVisibility());

            // Pops synchronously; false would mean no page was on the stack. The listener then
            // makes the list visible again.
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
            // Unlike the TEXTS check, the shared text must match the view's text exactly,
            // whitespace included.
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
            // The main looper is deliberately not idled after the tap, so anything the page queued
            // on it, such as an InterstitialAd load, has not run yet.
            shadowOf(list).performItemClick(row);
            // Executes the pending replace so findFragmentById can return the new page.
            activity.getFragmentManager().executePendingTransactions();
            BaseFragment page = (BaseFragment) activity.getFragmentManager().findFragmentById(R.id.page);
            invokeDisplayInterstitial(page);
            // Log entries accumulate over the test, so earlier rows contribute exactly row
            // entries; with the load still pending, nothing new may be logged.
            assertEquals(row, ShadowLog.getLogsForTag("InterstitialAd").size());

            // Runs the posted load, which sets InterstitialAd's loaded flag and calls onAdLoaded;
            // exactly one new "InterstitialAd" entry is then expected.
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
            // Id 1 with no intent or listener, an item the page's own menu handling does not
            // recognise.
            menu.add(Menu.NONE, 1, Menu.NONE, "Other");

            // false means no handler consumed the item; the following checks confirm no chooser,
            // clip or toast resulted.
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
            // Reflection is needed because BaseFragment declares no displayInterstitial; getMethod
            // only finds public methods on the page's class or a supertype.
            page.getClass().getMethod("displayInterstitial").invoke(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text's words, one space apart, as TEXTS gives them. */
    private static String words(CharSequence text) {
        // Collapses every run of whitespace, newlines included, to one space and trims the ends:
        // "a \n\t b " gives "a b".
        return text.toString().replaceAll("\\s+", " ").trim();
    }
}
