/*
 * Robolectric tests for ResultActivity, each built from a full set of attendance extras by
 * start(), except for the test that passes only a status. They check how the status chooses the
 * heading and which duration cards show, and how a duration string is turned into hours, minutes
 * and seconds. They also check the text colours, location, coordinates, clock time and header
 * picture. Last, they check the dialogs that the button, the home menu item and Back raise, using
 * the shared helpers in Screens to confirm each leaving path returns to LoginActivity.
 */
package id.go.pelnodex.asn.e_absensi.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.go.pelnodex.asn.e_absensi.R;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * Expected for status "Kedatangan" from both the floating button and the home item, so it is
     * kept in one constant.
     */
    private static final String ARRIVAL_THANKS = "Terimakasih Telah Melakukan Absensi Kedatangan Hari Ini.";
    /**
     * A tiny bitmap is enough, because the header check uses assertSame and expects this very
     * instance, not a copy.
     */
    private Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    /**
     * Every extra is fixed except the status, so tests can compare statuses while the late and
     * early-leave values stay "01:05:30" and "00:00:00".
     */
    private ResultActivity start(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("intent-nama", "Budi")
                .putExtra("intent-status_absensi", status)
                .putExtra("intent-terlambat_datang", "01:05:30")
                .putExtra("intent-cepat_pulang", "00:00:00")
                .putExtra("intent-nama_kantor", "Kantor Bupati")
                .putExtra("intent-lat", -6.5)
                .putExtra("intent-lang", 106.75)
                .putExtra("intent-jam_masuk", "07:30:00")
                .putExtra("intent-bitmap_gambar", picture);
        // setup() runs the lifecycle through resume, so the views are filled in before any
        // assertion reads them.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void arrivalShowsTheResult() {
        ResultActivity activity = start("Kedatangan");

        assertEquals("Budi", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("Jam Absensi Kehadiran", text(activity, R.id.tvJamAbsensiJudul));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvTerlambat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvCepatPulang).getVisibility());
        // Worked example: the late extra "01:05:30" shows as 1 hour, 5 minutes, 30 seconds, with
        // the leading zeros dropped; with these extras it is coloured red.
        assertEquals("1 Jam 5 Menit 30 Detik", text(activity, R.id.tvTerlambat));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.tvTerlambat)).getCurrentTextColor());
        assertEquals("0 Jam 0 Menit 0 Detik", text(activity, R.id.tvCepatPulang));
        assertEquals(Color.GREEN, ((TextView) activity.findViewById(R.id.tvCepatPulang)).getCurrentTextColor());
        assertEquals("Kantor Bupati", text(activity, R.id.tvLokasi));
        // The double extras are printed as given, -6.5 and 106.75, one per line.
        assertEquals("Latitude: -6.5\nLongitude: 106.75", text(activity, R.id.tvInfoPosisi));
        assertEquals("07:30:00 WIB", text(activity, R.id.tvJamAbsensi));
        ImageView header = activity.findViewById(R.id.header_picture);
        assertSame(picture, ((BitmapDrawable) header.getDrawable()).getBitmap());
    }

    @Test
    public void otherStatusesChooseTheirHeadingAndCards() {
        ResultActivity departure = start("Kepulangan");
        assertEquals("Jam Absensi Kepulangan", text(departure, R.id.tvJamAbsensiJudul));
        assertEquals(View.GONE, departure.findViewById(R.id.cvTerlambat).getVisibility());
        assertEquals(View.VISIBLE, departure.findViewById(R.id.cvCepatPulang).getVisibility());

        // A status other than the two known ones gets the plain heading and keeps both duration
        // cards visible.
        ResultActivity other = start("Dinas Luar");
        assertEquals("Jam Absensi", text(other, R.id.tvJamAbsensiJudul));
        assertEquals(View.VISIBLE, other.findViewById(R.id.cvTerlambat).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.cvCepatPulang).getVisibility());
    }

    @Test
    public void missingDurationsShowAsZero() {
        // Only the status is given, so name, durations, location and picture are all absent; the
        // screen must still build, and both durations fall back to zero.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("intent-status_absensi", "Kepulangan");
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        assertEquals("0 Jam 0 Menit 0 Detik", text(activity, R.id.tvTerlambat));
        assertEquals("0 Jam 0 Menit 0 Detik", text(activity, R.id.tvCepatPulang));
    }

    @Test
    public void fabAndHomeItemFinishToLogin() {
        ResultActivity activity = start("Kedatangan");

        activity.findViewById(R.id.fab_new).performClick();
        AlertDialog dialog = Screens.latestDialog();
        assertEquals(ARRIVAL_THANKS, Screens.message(dialog));
        Screens.click(dialog, DialogInterface.BUTTON_POSITIVE, "Selesai");
        // Each leaving path must start LoginActivity with CLEAR_TOP and NEW_TASK.
        Screens.assertStartedLogin(activity);

        ((BottomNavigationView) activity.findViewById(R.id.navigation3)).setSelectedItemId(R.id.navigation_home);
        // The home item of the bottom navigation raises the same dialog. The first started intent
        // was already taken off the queue by the check above, so this check sees only the intent
        // started from the menu.
        AlertDialog fromMenu = Screens.latestDialog();
        assertEquals(ARRIVAL_THANKS, Screens.message(fromMenu));
        Screens.click(fromMenu, DialogInterface.BUTTON_POSITIVE, "Selesai");
        Screens.assertStartedLogin(activity);
    }

    @Test
    public void backOffersToFinishOrClose() {
        ResultActivity activity = start("Kepulangan");
        // For Back, the negative button is labelled "Tutup" and the positive one "Selesai", which
        // the shared check clicks in that order.
        Screens.assertBackDialog(activity, "Terimakasih Telah Melakukan Absensi Kepulangan Hari Ini.", "Tutup", "Selesai");
    }
}
