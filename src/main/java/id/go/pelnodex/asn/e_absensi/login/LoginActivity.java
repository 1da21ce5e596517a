package id.go.pelnodex.asn.e_absensi.login;

import android.support.v7.app.AppCompatActivity;

/**
 * Placeholder for the app's login screen, which lies outside this part of the app. It is the
 * launcher and the bottom of the stack: the result screens return to it with CLEAR_TOP, and only
 * start it.
 */
public class LoginActivity extends AppCompatActivity {
}
