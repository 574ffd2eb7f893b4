/*
 * run starts the backend and opens the sign-in screen, signing in when a user id is given. It then
 * passes each step to step and prints what follows with show. step resolves the id name, searches
 * roots() newest dialog first, acts, then pumps the main looper for about a second so background
 * requests can finish. show prints the first root through the recursive print. All of these read
 * the screen field, which only run sets.
 */
package melsaza.vwi.aoneindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.BackendStub;
import melsaza.vwi.aoneindia.activity.IMPSActivity;
import melsaza.vwi.aoneindia.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app in its host, Robolectric, against the backend stand-in on
 * localhost, and prints what each screen shows. Given -Duserid and -Dpassword it signs in; then
 * -Dsteps does what a user does, step by step, separated by ';': "type ID TEXT", "tap ID",
 * "item ID POSITION" (a list's row), "menu ID" (a drawer item) and "back" (closes the newest
 * dialog, or else presses back on the screen), where ID names a view on the newest dialog that
 * has it, or else on the screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Changes only in run, before the steps. An activity that a step starts is not followed, so
     * show then reports the screen as closed.
     */
    Activity screen;

    @Test
    public void run() throws Exception {
        // The backend must be up before the first screen, and it is stopped only after every step
        // has run.
        BackendStub backend = Host.start();
        screen = Robolectric.setupActivity(LoginActivity.class);
        show("Sign-in screen");
        String userId = System.getProperty("userid");
        if (userId != null) {
            // A missing password is sent as empty, which the sign-in screen refuses.
            LoginActivity login = Host.signIn(userId, System.getProperty("password", ""));
            if (login.isFinishing()) {
                screen = Host.openImps(login);
                show("IMPS screen");
            } else {
                screen = login;
                show("Sign-in screen");
            }
        }
        // An empty or unset property splits into one blank step, which the length check skips, as
        // it skips blanks between semicolons.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 3 keeps spaces in typed text: "type edtSenderMobile 98 76" types "98
            // 76".
            String[] words = step.trim().split(" ", 3);
            if (words[0].length() > 0) {
                step(words);
                show(step.trim());
            }
        }
        backend.stop();
    }

    void step(String[] words) {
        // getIdentifier gives 0 for an unknown name, and 0 is also used when the step has no
        // second word. The menu step passes this id straight on.
        int id = words.length > 1 ? screen.getResources().getIdentifier(words[1], "id", screen.getPackageName()) : 0;
        View view = null;
        for (View root : roots()) {
            // Keeps the first root that has the view, so a view on the newest dialog wins over the
            // same id on the screen. view stays null if no root has it.
            view = view == null && id != 0 ? root.findViewById(id) : view;
        }
        // item passes the written position and 0 as the row id. menu uses the resolved id rather
        // than the found view.
        if (words[0].equals("type")) {
            ((TextView) view).setText(words[2]);
        } else if (words[0].equals("tap")) {
            view.performClick();
        } else if (words[0].equals("item")) {
            ((AdapterView<?>) view).performItemClick(null, Integer.parseInt(words[2]), 0);
        } else if (words[0].equals("menu")) {
            ((IMPSActivity) screen).navigationView.getMenu().performIdentifierAction(id, 0);
        } else if (words[0].equals("back")) {
            Dialog top = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs lists dialogs in the order they were shown, so the last one
                // still showing is the newest.
                top = dialog.isShowing() ? dialog : top;
            }
            if (top != null) {
                top.onBackPressed();
            } else {
                screen.onBackPressed();
            }
        }
        // Twenty rounds, each a real 50 ms sleep that lets background threads reach the backend,
        // then a 50 ms advance of the paused main looper that runs what they posted back. That is
        // about one second per step.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The dialogs that show, newest first, then the screen. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Inserting at the front puts each later dialog ahead of the earlier ones.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        // The screen comes last, so get(0) is the screen when no dialog shows.
        roots.add(screen.getWindow().getDecorView());
        return roots;
    }

    /** Prints the newest dialog that shows, or else the screen. */
    void show(String title) {
        System.out.println("== " + title);
        // peek leaves the started intent in place, so later calls still see it.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        if (screen.isFinishing()) {
            System.out.println("(screen closed" + (next == null ? ")" : "; opens " + next.getComponent().getShortClassName() + ")"));
        } else {
            print(roots().get(0));
        }
    }

    static void print(View view) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Buttons and edit fields are TextViews too. An empty one prints its hint in brackets,
            // and one with neither text nor hint prints nothing.
            if (textView.getText().length() > 0 || textView.getHint() != null) {
                System.out.println(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
            }
        } else if (view instanceof ExpandableListView) {
            // ExpandableListView is tested before AdapterView and ViewGroup because it is both.
            // Its groups print in order, each followed by its children indented.
            ExpandableListAdapter adapter = ((ExpandableListView) view).getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                System.out.println(adapter.getGroup(g));
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    System.out.println("    " + adapter.getChild(g, c));
                }
            }
        } else if (view instanceof AdapterView) {
            // Other list views print each adapter item's toString with its index, instead of
            // walking their row views.
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println(i + ": " + adapter.getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
