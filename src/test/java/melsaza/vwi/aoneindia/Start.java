package melsaza.vwi.aoneindia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;
import melsaza.vwi.aoneindia.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app in its host, Robolectric, against the backend stand-in on
 * localhost. It shows the sign-in screen and, given -Duserid and -Dpassword, signs in and shows
 * the screen that opens. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        BackendStub backend = Host.start();
        show("Sign-in screen", Robolectric.setupActivity(LoginActivity.class));
        String userId = System.getProperty("userid");
        if (userId != null) {
            LoginActivity login = Host.signIn(userId, System.getProperty("password", ""));
            if (login.isFinishing()) {
                show("IMPS screen", Host.openImps(login));
            } else if (ShadowDialog.getLatestDialog() != null) {
                System.out.println("Sign-in refused: " + Host.dialogText());
            }
        }
        backend.stop();
    }

    static void show(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0 || textView.getHint() != null) {
                System.out.println(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
