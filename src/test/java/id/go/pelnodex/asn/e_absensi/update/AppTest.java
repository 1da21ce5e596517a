/*
 * Robolectric check of the manifest wiring. It checks that the running Application is an App, and
 * that the package's launcher intent opens LoginActivity.
 */
package id.go.pelnodex.asn.e_absensi.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.go.pelnodex.asn.e_absensi.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appIsTheApplicationAndLoginIsTheLauncher() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);

        // The launch intent resolves the activity declared with the MAIN action and LAUNCHER
        // category; if there is none it is null and the check fails.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }
}
