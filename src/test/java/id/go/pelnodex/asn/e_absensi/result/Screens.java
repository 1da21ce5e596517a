/*
 * Static helpers that drive and inspect the dialogs raised by the result screens through
 * Robolectric's shadows. A test gets the newest dialog and reads its message, then clicks a button
 * after checking the button's label. The helper drains the main looper after the click so the
 * handlers' effects can be seen. Checks for a started intent pop Robolectric's started-activity
 * queue, so each call sees only intents started since the previous check.
 */
package id.go.pelnodex.asn.e_absensi.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import id.go.pelnodex.asn.e_absensi.login.LoginActivity;

/** Helpers shared by the result screens' tests. */
final class Screens {
    private Screens() {
    }

    static AlertDialog latestDialog() {
        // Returns the dialog most recently shown anywhere; the cast fails if that dialog is not a
        // support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void click(AlertDialog dialog, int which, String label) {
        assertEquals(label, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        // Draining the looper lets dismissal and any activity start caused by the click finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back opens a dialog with the message; its negative button only closes it, its positive one returns to login. */
    static void assertBackDialog(Activity activity, String message, String close, String leave) {
        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertEquals(message, message(dialog));
        click(dialog, DialogInterface.BUTTON_NEGATIVE, close);
        assertFalse(dialog.isShowing());
        // Nothing may have been started by the closing button; a null here also leaves the queue
        // empty for the next step.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE, leave);
        assertStartedLogin(activity);
    }

    /** Checks that the activity went back to LoginActivity, clearing the screens above it. */
    static void assertStartedLogin(Activity activity) {
        // If nothing was started, this is null and the next line throws, failing the test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Masking with both flags lets other flags be present while still requiring CLEAR_TOP and
        // NEW_TASK.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, started.getFlags() & flags);
    }
}
