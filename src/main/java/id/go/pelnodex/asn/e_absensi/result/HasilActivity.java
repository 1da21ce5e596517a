/*
 * Shows a closing screen after an attendance capture. onCreate reads the employee's NIP, name,
 * upload status and late-arrival and early-leave durations from the launching intent's string
 * extras, logs them, and sets up the toolbar and the floating button. The floating button and the
 * back key both lead to LoginActivity; the back key first asks a Ya/Tidak question that uses the
 * name read in onCreate. Both exits start LoginActivity with CLEAR_TOP and NEW_TASK.
 */
package id.go.pelnodex.asn.e_absensi.result;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import id.go.pelnodex.asn.e_absensi.R;
import id.go.pelnodex.asn.e_absensi.login.LoginActivity;

public class HasilActivity extends AppCompatActivity {
    public String nip, nama, status_data, terlambat_datang, cepat_pulang;
    public int id_dinas_absen;
    Intent intentFromKamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hasil);

        // The status bar colour call exists only from Lollipop (API 21) on, and the translucent
        // flag must be cleared for a solid colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // getStringExtra returns null for any key the sender left out, so the log and the back
        // dialog would then print "null" in its place.
        intentFromKamera = getIntent();
        nip = intentFromKamera.getStringExtra("intent-nip");
        nama = intentFromKamera.getStringExtra("intent-nama");
        status_data = intentFromKamera.getStringExtra("intent-status_upload");
        terlambat_datang = intentFromKamera.getStringExtra("intent-terlambat_datang");
        cepat_pulang = intentFromKamera.getStringExtra("intent-cepat_pulang");
        Log.d("echo nip", nip + "\n" + nama + "\n" + status_data + "\n" + terlambat_datang + "\n" + cepat_pulang);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The getSupportActionBar call at the end of onCreate relies on this toolbar being
        // installed as the action bar.
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar is shown and LoginActivity is started in the same click, with no
                // wait between them.
                Snackbar.make(view, "Terimakasih Telah Melakukan Absen Hari Ini", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                Intent intent = new Intent(HasilActivity.this, LoginActivity.class);
                // If a LoginActivity is already in the task, CLEAR_TOP removes the activities
                // above it, this one included, so going back from login does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Hides the up arrow, so leaving goes through the floating button or the back dialog.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    /**
     * Replaces the default back behaviour with a dialog that cannot be cancelled. Ya goes to login
     * and Tidak closes the dialog and stays here.
     */
    public void onBackPressed(){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Terimakasih, " + nama + "." + "\nApakah Anda ingin keluar?")
                    .setCancelable(false)
                    .setPositiveButton("Ya", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(HasilActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

            // getButton returns the buttons only after show(), so the colouring has to follow it.
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setBackgroundColor(Color.BLUE);
            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setBackgroundColor(Color.RED);

    }
}
