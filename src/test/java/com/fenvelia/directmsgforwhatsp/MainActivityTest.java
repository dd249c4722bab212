/*
 * Drives MainActivity under Robolectric and checks what a user sees: the dial pad, the country and
 * history sheets, the chat and message buttons, the clipboard buttons, the logo and the update
 * prompt. Each test builds a fresh activity with start(), acts through view ids, and reads results
 * from views, dialogs found through ShadowDialog, started intents, toasts and the activity's
 * dbSqlite history. RecyclerView rows exist only after the main looper runs, so the row helpers
 * idle before looking up a view holder. The update tests point the update.url system property at a
 * local HTTP server, wait until the activity holds the version it read, then restore the property
 * and stop the server.
 */
package com.fenvelia.directmsgforwhatsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() moves the activity through create, start and resume, so its views and listeners are
     * ready before a test clicks.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so far, so work the activity posts, including
        // results handed back from other threads, takes effect before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String number(MainActivity activity) {
        // The text includes the country code prefix the dial pad inserts.
        return ((EditText) activity.findViewById(R.id.wnumber)).getText().toString();
    }

    private static void type(MainActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.wnumber)).setText(number);
    }

    private static void installWhatsApp(MainActivity activity) {
        // Registering a package named com.whatsapp lets the activity find the app; without it the
        // chat button shows a toast and starts nothing.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
    }

    private static String openedLink(MainActivity activity) {
        // getNextStartedActivity returns the oldest started intent not yet read, so later calls
        // see later launches; with none it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static View row(Dialog sheet, int list, int position) {
        // Rows are bound only after a layout pass; before idling, findViewHolderForAdapterPosition
        // returns null for the position.
        idle();
        RecyclerView rows = sheet.findViewById(list);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Dialog sheet, int list, int position, int text) {
        return ((TextView) row(sheet, list, position).findViewById(text)).getText().toString();
    }

    private static int rowCount(Dialog sheet, int list) {
        // Reads the adapter's count, not laid-out children, so it reflects the current filter
        // without a layout pass.
        return ((RecyclerView) sheet.findViewById(list)).getAdapter().getItemCount();
    }

    // Starts the app against the update stand-in and returns once the app has read its answer
    private static MainActivity startWithServerVersion(String version) throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress().
        HttpServer server = UpdateServer.start(0, version);
        // Kept so the finally block can put the previous value back for later tests.
        String url = System.getProperty("update.url");
        // Set before start(), because the activity makes its request while starting.
        System.setProperty("update.url", "http://localhost:" + server.getAddress().getPort() + "/dmsgforwp/fetch.php");
        try {
            MainActivity activity = start();
            // Polls at most 200 times at 50 ms, about 10 seconds, idling after each sleep so the
            // posted result is applied; it stops as soon as vnameserver is set.
            for (int i = 0; i < 200 && activity.vnameserver == null; i++) {
                Thread.sleep(50);
                idle();
            }
            // On timeout vnameserver is still null, so this fails instead of letting the test read
            // a half-started screen.
            assertEquals(version, activity.vnameserver);
            return activity;
        } finally {
            System.setProperty("update.url", url);
            // stop(0) closes without waiting for open exchanges, which is fine once the answer has
            // been read.
            server.stop(0);
        }
    }

    @Test
    public void startOpensDialPadWithoutActionBar() {
        // A fresh start shows the +91 code, an empty number, no action bar and no saved history.
        MainActivity activity = start();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("+91", ((TextView) activity.findViewById(R.id.tvcc)).getText().toString());
        assertEquals("", number(activity));
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(activity.dbSqlite.gethis().isEmpty());
    }

    @Test
    public void dialPadAppendsDigitsAfterTheCountryCode() {
        MainActivity activity = start();
        click(activity, R.id.one);
        // the country code goes first into the empty field, and only there
        assertEquals("+911", number(activity));
        int[] keys = {R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zeroo};
        for (int key : keys) {
            click(activity, key);
        }
        assertEquals("+911234567890", number(activity));
        // Ten presses give ten tones; index 9 is the last press, the zero key.
        assertEquals(10, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(ToneGenerator.TONE_DTMF_0, ShadowToneGenerator.getPlayedTones().get(9).type());
        // The shadow vibrator reports the duration of the most recent vibration, 50 ms per key
        // press.
        assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void deleteRemovesLastDigitAndLongClickClears() {
        MainActivity activity = start();
        // Setting the text directly skips the dial pad, so no tone or vibration is recorded here.
        type(activity, "+9112");
        click(activity, R.id.deletenum);
        assertEquals("+911", number(activity));
        // A long click clears the whole field, country code included, where a click removes one
        // character.
        activity.findViewById(R.id.deletenum).performLongClick();
        assertEquals("", number(activity));
    }

    @Test
    public void countrySheetListsFiltersAndSetsTheCode() {
        MainActivity activity = start();
        click(activity, R.id.r1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The unfiltered list holds 235 rows, and Afghanistan sits at position 1.
        assertEquals(235, rowCount(sheet, R.id.ccrc));
        assertEquals("+93", rowText(sheet, R.id.ccrc, 1, R.id.ccode));
        assertEquals("Afghanistan", rowText(sheet, R.id.ccrc, 1, R.id.cname));

        EditText search = sheet.findViewById(R.id.searchedittext);
        search.setText("zzz");
        assertEquals(0, rowCount(sheet, R.id.ccrc));
        // Matching ignores case: "inDO" leaves a single row, so the click below hits the filtered
        // position 0.
        search.setText("inDO");
        assertEquals(1, rowCount(sheet, R.id.ccrc));
        row(sheet, R.id.ccrc, 0).performClick();

        // Choosing a row copies its code and name to the main screen and closes the sheet.
        assertEquals("+62", ((TextView) activity.findViewById(R.id.tvcc)).getText().toString());
        assertEquals("Indonesia", ((TextView) activity.findViewById(R.id.tvccname)).getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void chatSavesTheNumberAndOpensWhatsApp() {
        MainActivity activity = start();
        installWhatsApp(activity);
        type(activity, "+919876543210");
        click(activity, R.id.whatsp);
        // The link carries the number with its plus sign and an empty text parameter.
        assertEquals("http://api.whatsapp.com/send?phone=+919876543210&text=", openedLink(activity));
        assertEquals("+919876543210", activity.dbSqlite.gethis().get(0).getHnum());
    }

    @Test
    public void chatWithEmptyFieldOrWithoutWhatsAppOpensNothing() {
        MainActivity activity = start();
        click(activity, R.id.whatsp);
        // An empty field only shows a toast; nothing is written to history.
        assertEquals("Please type phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.dbSqlite.gethis().isEmpty());

        // A number is typed but no com.whatsapp package is installed, so a different toast appears
        // and no intent is started.
        type(activity, "+911");
        click(activity, R.id.whatsp);
        assertEquals("Application not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messageDialogSendsTheEncodedMessage() {
        MainActivity activity = start();
        installWhatsApp(activity);
        type(activity, "+4412");
        click(activity, R.id.msg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message dialog starts with the number from the main field.
        assertEquals("+4412", ((EditText) dialog.findViewById(R.id.wnumformsg)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edmsg)).setText("Hi & bye");
        dialog.findViewById(R.id.sendmsg).performClick();
        // The message is percent-encoded, the space as %20 and the ampersand as %26, so it cannot
        // split the query.
        assertEquals("http://api.whatsapp.com/send?phone=+4412&text=Hi%20%26%20bye", openedLink(activity));
        assertEquals("+4412", activity.dbSqlite.gethis().get(0).getHnum());
    }

    @Test
    public void clipboardPastesTrimmedAndCopiesTheNumber() {
        MainActivity activity = start();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Leading space and trailing newline are trimmed on paste.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, " +15551234\n"));
        click(activity, R.id.pastenum);
        assertEquals("+15551234", number(activity));

        type(activity, "+4930");
        click(activity, R.id.copynum);
        // Copy places the field's text as the first clip item.
        assertEquals("+4930", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void historySheetFillsTheFieldAndDeletesOnlyWhenConfirmed() {
        MainActivity activity = start();
        // Rows appear in the order added, so the second number is at position 1.
        activity.dbSqlite.addhis("+911111");
        activity.dbSqlite.addhis("+922222");
        click(activity, R.id.rel1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(2, rowCount(sheet, R.id.hisrc));
        assertEquals("+922222", rowText(sheet, R.id.hisrc, 1, R.id.hnum));
        // Picking a history row fills the main field and closes the sheet.
        row(sheet, R.id.hisrc, 1).performClick();
        assertEquals("+922222", number(activity));
        assertFalse(sheet.isShowing());

        click(activity, R.id.rel1);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.delhis).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // r3 dismisses the confirmation only; the sheet stays open and both rows remain.
        confirm.findViewById(R.id.r3).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(sheet.isShowing());
        assertEquals(2, activity.dbSqlite.gethis().size());

        sheet.findViewById(R.id.delhis).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // r2 confirms: both dialogs close and the history is emptied.
        confirm.findViewById(R.id.r2).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(sheet.isShowing());
        assertTrue(activity.dbSqlite.gethis().isEmpty());
    }

    @Test
    public void logoShowsOnlyWhileTheFieldIsEmpty() {
        MainActivity activity = start();
        View logo = activity.findViewById(R.id.logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        type(activity, "+91");
        // The logo hides as soon as any text is present, even just a country code.
        assertEquals(View.INVISIBLE, logo.getVisibility());
        type(activity, "");
        assertEquals(View.VISIBLE, logo.getVisibility());
    }

    @Test
    public void newerServerVersionOffersTheStoreUpdate() throws Exception {
        MainActivity activity = startWithServerVersion("1.3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button opens the store page for the app's own package id.
        dialog.findViewById(R.id.updateapp).performClick();
        assertEquals("market://details?id=com.fenvelia.directmsgforwhatsp", openedLink(activity));
        // version names compare part by part: 1.10 is newer than the app's 1.2
        startWithServerVersion("1.10");
        // A second start with a newer version shows a new dialog, so the latest dialog differs.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sameServerVersionOffersNoUpdate() throws Exception {
        // Neither "1.2" nor "1.2.0" is treated as newer, so a trailing zero part counts as equal.
        startWithServerVersion("1.2");
        startWithServerVersion("1.2.0");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
