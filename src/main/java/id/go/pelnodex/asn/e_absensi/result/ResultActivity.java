/*
 * Displays the attendance result passed in from the capture screen. onCreate reads identity,
 * photo, coordinates, time, office name, check type and late/early durations from intent extras.
 * It fills the collapsing header and cards and hides one duration card depending on statusAbsensi.
 * That status also sets txtStatus, the text shown by the floating button, the bottom-navigation
 * home item and the back key, each in a dialog whose Selesai button restarts LoginActivity. These
 * handlers read txtStatus as onCreate left it, and it stays null for any status other than
 * Kedatangan or Kepulangan.
 */
package id.go.pelnodex.asn.e_absensi.result;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import id.go.pelnodex.asn.e_absensi.R;
import id.go.pelnodex.asn.e_absensi.login.LoginActivity;

import java.util.Arrays;

@Keep
public class ResultActivity extends AppCompatActivity {
    public String nip, nama, status_data, terlambat_datang, cepat_pulang;
    public int id_dinas_absen;
    Intent intentFromKamera;
    public TextView mTvJamAbsensiJudul, tvNip, tvStatusData, tvJammAbsensi, tvTerlambatDtg, tvCepatPulang, tvLokasi, tvInfoPosisi;
    public String statusAbsensi, jamAbsensi, txtStatus, namaKantor;
    public Bitmap profilePicture;
    public CardView cvTerlambat, cvCepatPulang;
    private KenBurnsView mHeaderPicture;
    public double latitude, longitude;
    public Button btnSelesai;

    /**
     * Lint warnings for literal setText strings and for String.format without an explicit Locale
     * are suppressed, so the %d output follows the device's default locale.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_nav_result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        intentFromKamera = getIntent();

        nip = intentFromKamera.getStringExtra("intent-nip");
        nama = intentFromKamera.getStringExtra("intent-nama");
        status_data = intentFromKamera.getStringExtra("intent-status_upload");
        terlambat_datang = intentFromKamera.getStringExtra("intent-terlambat_datang");
        cepat_pulang = intentFromKamera.getStringExtra("intent-cepat_pulang");
        // Numeric extras fall back to 0 when absent, so a missing location shows as "Latitude:
        // 0.0" and "Longitude: 0.0"; longitude is read under the key "intent-lang", which the
        // sender must match.
        id_dinas_absen = intentFromKamera.getIntExtra("intent-id_dinas_absen", 0);
        // profilePicture is null when no bitmap extra was sent, and it is passed to the header as
        // it is.
        profilePicture = intentFromKamera.getParcelableExtra("intent-bitmap_gambar");
        latitude = intentFromKamera.getDoubleExtra("intent-lat", 0);
        longitude = intentFromKamera.getDoubleExtra("intent-lang", 0);
        jamAbsensi = intentFromKamera.getStringExtra("intent-jam_masuk");
        statusAbsensi = intentFromKamera.getStringExtra("intent-status_absensi");
        namaKantor = intentFromKamera.getStringExtra("intent-nama_kantor");

        Log.d("echo nip", nip + "\n" + nama + "\n" + status_data + "\n" + terlambat_datang + "\n" + cepat_pulang +
                "\njammasuk: " + jamAbsensi + "\n" + statusAbsensi);

        final Toolbar toolbar = findViewById(R.id.toolbarNew);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(nama);

        FloatingActionButton fab = findViewById(R.id.fab_new);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is whatever txtStatus holds when the button is tapped.
                AlertDialog.Builder builderSelesai = new AlertDialog.Builder(ResultActivity.this);
                builderSelesai.setMessage(txtStatus)
                        .setCancelable(false)
                        .setPositiveButton("Selesai", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(ResultActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                AlertDialog makasih = builderSelesai.create();
                makasih.show();

                // getButton gives the button only after show(), so the colours are applied after
                // the dialog appears.
                Button pbutton = makasih.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setBackgroundColor(Color.GREEN);
                pbutton.setTextColor(Color.BLACK);


            }
        });

        mTvJamAbsensiJudul = findViewById(R.id.tvJamAbsensiJudul);
        cvTerlambat = findViewById(R.id.cvTerlambat);
        cvCepatPulang = findViewById(R.id.cvCepatPulang);

        // The null checks keep equals from throwing. Matching is exact and case-sensitive, so a
        // value like "kedatangan" falls to the last branch, which keeps both cards visible and
        // leaves txtStatus null.
        if (statusAbsensi != null && statusAbsensi.equals("Kedatangan"))
        {
            mTvJamAbsensiJudul.setText("Jam Absensi Kehadiran");
            // An arrival check hides the early-leave card, and a departure check below hides the
            // late card, so only the relevant duration stays visible.
            cvCepatPulang.setVisibility(View.GONE);
            txtStatus = "Terimakasih Telah Melakukan Absensi Kedatangan Hari Ini.";
        } else if (statusAbsensi != null && statusAbsensi.equals("Kepulangan"))
        {
            mTvJamAbsensiJudul.setText("Jam Absensi Kepulangan");
            cvTerlambat.setVisibility(View.GONE);
            txtStatus = "Terimakasih Telah Melakukan Absensi Kepulangan Hari Ini.";
        } else
        {
            mTvJamAbsensiJudul.setText("Jam Absensi");
        }

        tvTerlambatDtg = findViewById(R.id.tvTerlambat);

        // Durations arrive as "HH:mm:ss"; a missing one is split as "00:00:00"
        String[] timeSplit1 = (terlambat_datang != null ? terlambat_datang : "00:00:00").split(":");
        // Parsing needs at least three colon-separated numeric parts. For example, "01:05:30"
        // gives 1, 5 and 30 and displays "1 Jam 5 Menit 30 Detik". Fewer parts throw
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, which ends
        // onCreate.
        int jamTerlambat = Integer.parseInt(timeSplit1[0].trim());
        int menitTerlambat = Integer.parseInt(timeSplit1[1].trim());
        int detikTerlambat = Integer.parseInt(timeSplit1[2].trim());

        Log.d("timesplit1: ", Arrays.toString(timeSplit1));

        // Both branches write the same text; only the colour differs. Green is for exactly
        // "00:00:00", and red is for any other string, including "0:00:00", or a missing one.
        if (terlambat_datang != null && terlambat_datang.equals("00:00:00"))
        {
            tvTerlambatDtg.setText(String.format("%d%s%d%s%d%s", jamTerlambat, " Jam ", menitTerlambat, " Menit ",
                    detikTerlambat, " Detik"));

            tvTerlambatDtg.setTextColor(Color.GREEN);
        } else
        {
            tvTerlambatDtg.setText(String.format("%d%s%d%s%d%s", jamTerlambat, " Jam ", menitTerlambat, " Menit ",
                    detikTerlambat, " Detik"));
            tvTerlambatDtg.setTextColor(Color.RED);
        }

        tvCepatPulang = findViewById(R.id.tvCepatPulang);
        // The early-leave value is parsed the same way. A null value therefore shows as "0 Jam 0
        // Menit 0 Detik" but in red, because the green test below needs the literal string.
        String[] timeSplit2 = (cepat_pulang != null ? cepat_pulang : "00:00:00").split(":");
        int jamCepat = Integer.parseInt(timeSplit2[0].trim());
        int menitCepat = Integer.parseInt(timeSplit2[1].trim());
        int detikCepat = Integer.parseInt(timeSplit2[2].trim());

        // Green is used only for the exact string "00:00:00", as for the late-arrival card.
        if (cepat_pulang != null && cepat_pulang.equals("00:00:00"))
        {
            tvCepatPulang.setText(String.format("%d%s%d%s%d%s", jamCepat, " Jam ", menitCepat, " Menit ",
                    detikCepat, " Detik"));
            tvCepatPulang.setTextColor(Color.GREEN);
        } else
        {
            tvCepatPulang.setText(String.format("%d%s%d%s%d%s", jamCepat, " Jam ", menitCepat, " Menit ",
                    detikCepat, " Detik"));
            tvCepatPulang.setTextColor(Color.RED);
        }

        tvLokasi = findViewById(R.id.tvLokasi);
        tvLokasi.setText(namaKantor);

        tvInfoPosisi = findViewById(R.id.tvInfoPosisi);
        // Each coordinate is joined by string concatenation using Double.toString, e.g. -6.2
        // becomes "Latitude: -6.2"; the format only puts a newline between the two lines.
        tvInfoPosisi.setText(String.format("%s\n%s", "Latitude: " + latitude, "Longitude: " + longitude));


        tvJammAbsensi = findViewById(R.id.tvJamAbsensi);
        // " WIB" is appended as it is, so a missing time shows as "null WIB".
        tvJammAbsensi.setText(String.format("%s", jamAbsensi + " WIB"));


        mHeaderPicture = findViewById(R.id.header_picture);

        mHeaderPicture.setImageBitmap(profilePicture);
        mHeaderPicture.setFitsSystemWindows(true);

        BottomNavigationView navSelesai = findViewById(R.id.navigation3);
        // The listener field is initialised when the object is built, before onCreate runs, so it
        // is already set when it is passed here.
        navSelesai.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

    /**
     * Handles taps on the bottom navigation. Only navigation_home does anything: it shows the same
     * Selesai dialog as the floating button.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:

                    AlertDialog.Builder builderSelesaiViaBottomNav = new AlertDialog.Builder(ResultActivity.this);
                    builderSelesaiViaBottomNav.setMessage(txtStatus)
                            .setCancelable(false)
                            .setPositiveButton("Selesai", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(ResultActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                    AlertDialog makasihYa = builderSelesaiViaBottomNav.create();
                    makasihYa.show();

                    Button pbutton = makasihYa.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackgroundColor(Color.GREEN);
                    pbutton.setTextColor(Color.BLACK);
                    // Returning true marks the item as selected. Any other id falls through to
                    // false and is not shown as selected.
                    return true;
            }
            return false;
        }
    };

    /**
     * Shows txtStatus with two choices instead of closing: Selesai returns to LoginActivity, and
     * Tutup cancels the dialog and stays on this screen.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(txtStatus)
                .setCancelable(false)
                .setPositiveButton("Selesai", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(ResultActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Tutup", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

        // Both buttons exist only once the dialog is shown, so they are coloured after show().
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.BLUE);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.GREEN);
    }
}
