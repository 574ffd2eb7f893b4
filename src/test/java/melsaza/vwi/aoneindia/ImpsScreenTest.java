/*
 * Checks the sign-in screen and the IMPSActivity frame around the IMPS list: its tabs, wallet
 * balance, navigation drawer, home, logout and the back key. Each test signs in through the local
 * backend with the fixed user and password, then acts on the activity directly. Where a fragment
 * transaction or back-stack pop must finish before a check, the main looper's idle() runs the
 * posted work first. Session data is read from the "COM" shared preferences.
 */
package melsaza.vwi.aoneindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import backend.BackendStub;
import melsaza.vwi.aoneindia.activity.ErrorActivity;
import melsaza.vwi.aoneindia.activity.IMPSActivity;
import melsaza.vwi.aoneindia.activity.LoginActivity;
import melsaza.vwi.aoneindia.fragment.ImpsListFragment;
import melsaza.vwi.aoneindia.fragment.LedgerReportFragment;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in, the IMPS screen, its drawer, home, logout and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpsScreenTest extends Host {

    IMPSActivity signedIn() {
        return Host.openImps(Host.signIn(BackendStub.USER_ID, BackendStub.PASSWORD));
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() {
        // An empty password is refused on the field itself, and no dialog is ever shown.
        LoginActivity login = Host.signIn(BackendStub.USER_ID, "");
        assertNotNull(((EditText) login.findViewById(R.id.edtPassword)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        login = Host.signIn(BackendStub.USER_ID, "wrong");
        // The backend's refusal text is shown as it comes, and the sign-in screen stays open.
        assertEquals("Invalid user id or password", Host.dialogText());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInOpensTheImpsScreenWithTabsAndBalance() throws IllegalAccessException {
        // Every public field of ServerUtils is read as a static String. A non-static field would
        // make get(null) throw, a non-String one would fail the cast, and the field name labels
        // any failure.
        for (Field url : ServerUtils.class.getFields()) {
            assertFalse(url.getName(), ((String) url.get(null)).startsWith("http:"));
        }
        LoginActivity login = Host.signIn(BackendStub.USER_ID, BackendStub.PASSWORD);
        // A successful sign-in shows as the login screen finishing.
        assertTrue(login.isFinishing());
        IMPSActivity imps = Host.openImps(login);
        TabLayout tabs = imps.findViewById(R.id.impstabs);
        assertEquals("IMPS", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        // 10000.00 is the backend's starting wallet.
        assertEquals("10000.00", ((TextView) imps.findViewById(R.id.impstvBalance)).getText().toString());
        assertTrue(imps.getSupportFragmentManager().findFragmentById(R.id.root_frag) instanceof ImpsListFragment);
        // R1001 is the retailer id that the sign-in answer carries.
        assertEquals("R1001", imps.getSharedPreferences("COM", Context.MODE_PRIVATE).getString("RetailerId", null));
    }

    @Test
    public void drawerOpensAMenuScreenOnPageZeroOrErrorActivityWithoutNetwork() {
        IMPSActivity imps = signedIn();
        ViewPager pager = imps.findViewById(R.id.impsviewpager);
        // Page 1 is chosen first, so the test can see the menu action move the pager back to page
        // 0.
        pager.setCurrentItem(1);
        imps.navigationView.getMenu().performIdentifierAction(R.id.ladger_report, 0);
        // Runs the fragment transaction that the menu action posted.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = imps.getSupportFragmentManager().findFragmentById(R.id.root_frag);
        assertTrue(shown instanceof LedgerReportFragment);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Ledger Report", ((TabLayout) imps.findViewById(R.id.impstabs)).getTabAt(0).getText());

        ConnectivityManager connectivity = (ConnectivityManager) imps.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a drawer item opens ErrorActivity instead of a fragment.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        imps.navigationView.getMenu().performIdentifierAction(R.id.income, 0);
        assertEquals(ErrorActivity.class.getName(), shadowOf(imps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFinishesTheImpsScreen() {
        IMPSActivity imps = signedIn();
        imps.navigationView.getMenu().performIdentifierAction(R.id.home, 0);
        assertTrue(imps.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensSignIn() {
        IMPSActivity imps = signedIn();
        imps.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        // Logout empties the whole "COM" preferences file, not just one entry.
        assertTrue(imps.getSharedPreferences("COM", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent next = shadowOf(imps).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(imps.isFinishing());
    }

    @Test
    public void backPopsTheBackStackThenFinishes() {
        IMPSActivity imps = signedIn();
        // The added back-stack entry gives the first back press something to pop. Idling runs the
        // pop before the count is read.
        imps.getSupportFragmentManager().beginTransaction().add(new Fragment(), "extra").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        imps.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(imps.isFinishing());
        assertEquals(0, imps.getSupportFragmentManager().getBackStackEntryCount());
        // With the back stack empty, back finishes the activity.
        imps.onBackPressed();
        assertTrue(imps.isFinishing());
    }
}
