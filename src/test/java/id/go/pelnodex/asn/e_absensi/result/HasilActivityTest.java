/*
 * Robolectric tests for HasilActivity, launched with only a name extra and fully set up before
 * each test. The tests check that the floating button shows a thank-you snackbar and returns to
 * LoginActivity, and that Back asks before leaving, with the name from the intent in the question.
 */
package id.go.pelnodex.asn.e_absensi.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
        // Clicking only posts work to the main looper, so the looper is drained first and the
        // snackbar exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Terimakasih Telah Melakukan Absen Hari Ini", snackbar.getText().toString());
        // The snackbar and the return to login both come from that one click.
        Screens.assertStartedLogin(activity);
    }

    @Test
    public void backAsksBeforeLeaving() {
        Screens.assertBackDialog(activity, "Terimakasih, Budi.\nApakah Anda ingin keluar?", "Tidak", "Ya");
    }
}
