/*
 * Application subclass that adds no behavior of its own, only a class-name tag constant.
 */
package id.go.pelnodex.asn.e_absensi.update;

import android.app.Application;

public class App extends Application {

    private static final String TAG = App.class.getSimpleName();
}
