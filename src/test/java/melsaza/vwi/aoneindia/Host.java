/*
 * Test support for Robolectric: each test gets a backend that starts before it and stops after it,
 * on the port taken from ServerUtils.BaseUrl. Static helpers drive sign-in and the IMPS screen.
 * start also fixes the Android id and registers the two raw sounds with the shadow media player so
 * that playing them works. waitFor is what lets Volley answers arrive, because their delivery is
 * queued on the main looper, which runs only when it is idled.
 */
package melsaza.vwi.aoneindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import melsaza.vwi.aoneindia.activity.IMPSActivity;
import melsaza.vwi.aoneindia.activity.LoginActivity;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, for the tests and the start: the backend stand-in where ServerUtils points,
 * the device's Android id, the sounds Robolectric's media player should know, and waiting for
 * answers on the main looper. Tests extend it to have the backend running around each test.
 */
public class Host {
    protected BackendStub backend;

    @Before
    public void startBackend() throws IOException {
        backend = start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    public static BackendStub start() throws IOException {
        // A fixed Android id makes the AI value that sign-in stores the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e1b2d4a67");
        for (int sound : new int[]{R.raw.home, R.raw.logout}) {
            // Each key must match the resource URI the app plays. The MediaInfo gives a 200 ms
            // duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://melsaza.vwi.aoneindia/" + sound),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        // URI.getPort gives -1 when BaseUrl has no explicit port.
        return BackendStub.start(URI.create(ServerUtils.BaseUrl).getPort());
    }

    /** Runs the main looper until done holds, for ten seconds at most; answers whether it holds. */
    public static boolean waitFor(BooleanSupplier done) {
        // 200 rounds of 50 ms make the ten seconds; done is checked before each sleep, so a
        // condition that already holds returns at once.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is recorded again, and the loop goes on instead of stopping.
                Thread.currentThread().interrupt();
            }
            // Idling runs queued main-thread work, such as Volley's response delivery, which
            // sleeping alone would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Fills the sign-in screen and taps sign in; waits until it finishes or says why not. */
    public static LoginActivity signIn(String userId, String password) {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUserId)).setText(userId);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // A finishing activity (success) or any dialog (failure) ends the wait. The result of
        // waitFor is ignored, so the caller must check the outcome.
        waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return login;
    }

    /** Runs the IMPS screen that the activity started. */
    public static IMPSActivity openImps(Activity from) {
        // The intent comes from the activity's started list, so sign-in must have succeeded;
        // getNextStartedActivity consumes it, so a second call gets the next intent.
        IMPSActivity imps = Robolectric.buildActivity(IMPSActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling lets work queued during setup, such as fragment transactions, run before the
        // screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return imps;
    }

    /** The message of the newest SweetAlertDialog. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads SweetAlert's content_text view, which showFaliedDialog fills with its message.
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }
}
