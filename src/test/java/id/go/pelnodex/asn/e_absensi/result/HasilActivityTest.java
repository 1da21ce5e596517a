package id.go.pelnodex.asn.e_absensi.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.go.pelnodex.asn.e_absensi.R;

@RunWith(RobolectricTestRunner.class)
public class HasilActivityTest {
    private HasilActivity activity;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HasilActivity.class)
                .putExtra("intent-nama", "Budi");
        activity = Robolectric.buildActivity(HasilActivity.class, intent).setup().get();
    }

    @Test
    public void fabThanksAndReturnsToLogin() {
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Terimakasih Telah Melakukan Absen Hari Ini", snackbar.getText().toString());
        Screens.assertStartedLogin(activity);
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = Screens.latestDialog();
        assertEquals("Terimakasih, Budi.\nApakah Anda ingin keluar?", Screens.message(dialog));

        Screens.click(dialog, DialogInterface.BUTTON_NEGATIVE, "Tidak");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        Screens.click(Screens.latestDialog(), DialogInterface.BUTTON_POSITIVE, "Ya");
        Screens.assertStartedLogin(activity);
    }
}
