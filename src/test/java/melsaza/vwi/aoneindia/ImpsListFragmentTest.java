/*
 * Drives the IMPS list screen of a signed-in IMPSActivity against the local backend. Each test
 * logs in a sender by mobile number, opens a beneficiary's dialog by list position and taps its
 * buttons. It then waits for the background request to finish before reading views, dialogs and
 * toasts. The helpers all work on the imps field set before each test, and the beneficiary helpers
 * depend on senderLogin having filled the list. Stopping the backend partway through a test makes
 * later requests fail, so the no-answer paths can be checked.
 */
package melsaza.vwi.aoneindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStub;
import cn.pedant.SweetAlert.SweetAlertDialog;
import melsaza.vwi.aoneindia.AsyncTask.updateBalanceTask;
import melsaza.vwi.aoneindia.activity.IMPSActivity;
import melsaza.vwi.aoneindia.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The IMPS page: sender login, verification and transfer, and the answers the tasks rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpsListFragmentTest extends Host {
    /**
     * Opened anew before each test, so the activity instance never carries over between tests.
     */
    IMPSActivity imps;

    @Before
    public void signIn() {
        imps = Host.openImps(Host.signIn(BackendStub.USER_ID, BackendStub.PASSWORD));
    }

    String text(int id) {
        return ((TextView) imps.findViewById(id)).getText().toString();
    }

    void senderLogin(String mobile) {
        // Taken before the click so the wait below can tell a newly shown dialog from one left by
        // an earlier call.
        final Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) imps.findViewById(R.id.edtSenderMobile)).setText(mobile);
        imps.findViewById(R.id.btnSenderLogin).performClick();
        // Ends on either outcome: a new dialog or a filled sender balance. The waitFor result is
        // not checked here, so a timeout shows up only in the assertions that follow.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before || !text(R.id.balancetv).isEmpty());
    }

    /** Taps the beneficiary at position and answers its dialog. */
    Dialog beneficiary(int position) {
        ListView list = imps.findViewById(R.id.beneficiaryList);
        // The row id passed equals the position. The returned dialog is simply the newest one,
        // which the click is expected to have opened.
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    boolean answered(Dialog progress) {
        // A progress dialog counts as answered once the task has dismissed it.
        return !progress.isShowing();
    }

    @Test
    public void senderLoginListsBeneficiariesOrSaysTheSenderIsUnknown() {
        senderLogin("9000000000");
        // 9000000000 is not among the backend's senders, so the backend's refusal text reaches the
        // dialog.
        assertEquals("Sender 9000000000 is not registered", Host.dialogText());

        senderLogin("9876543210");
        // Worked from the backend's starting state: this sender already sent 1500.00 and 700.00,
        // so 2200.00 is shown and the remit limit left is 25000 - 2200 = 22800.00. The three rows
        // are its beneficiaries B01 to B03.
        assertEquals("2200.00", text(R.id.balancetv));
        assertEquals("22800.00", text(R.id.remBalancetv));
        assertEquals(3, ((ListView) imps.findViewById(R.id.beneficiaryList)).getAdapter().getCount());
        assertEquals("RM01", IMPSActivity.remitterid);
        assertEquals(View.VISIBLE, imps.getBalanceLayout().getVisibility());
    }

    @Test
    public void verifyShowsTheBankNameOrRefusesAnUnknownAccountOrSaysNoAnswerCame() {
        senderLogin("9876543210");
        final Dialog known = beneficiary(0);
        known.findViewById(R.id.btnVerify).performClick();
        // Captured right after the click, so the verify request must show its progress dialog at
        // once.
        final SweetAlertDialog progress = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> answered(progress)));
        // Row 0 is account 12345678901 at SBIN0001234, which the backend knows, so the holder's
        // name and bank come back.
        assertEquals("RAVI KUMAR (State Bank of India)\nAccount verified", ((TextView) known.findViewById(R.id.tvVerified)).getText().toString());

        beneficiary(2).findViewById(R.id.btnVerify).performClick();
        final SweetAlertDialog second = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> answered(second)));
        // Row 2's account, 99990000000 at PUNB0000789, is unknown to the backend. The app shows
        // its own text here, not the backend's.
        assertEquals("Invalid Information!!", Host.dialogText());

        // With the server gone the request fails, the progress dialog must still close, and a
        // toast takes the place of a dialog.
        backend.stop();
        beneficiary(0).findViewById(R.id.btnVerify).performClick();
        final SweetAlertDialog third = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> answered(third)));
        assertEquals(imps.getString(R.string.checkInternetMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendWithinTheLimitRefreshesBalancesAndBeyondItIsRefused() {
        senderLogin("9876543210");
        Dialog dialog = beneficiary(0);
        ((EditText) dialog.findViewById(R.id.edtAmount)).setText("30000");
        dialog.findViewById(R.id.btnSendMoney).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && Host.dialogText().length() > 0));
        // 30000 is over both the 10000.00 wallet and the 22800.00 remit limit. The backend checks
        // the wallet first, so that refusal is the expected text.
        assertEquals("Insufficient wallet balance", Host.dialogText());

        ((EditText) dialog.findViewById(R.id.edtAmount)).setText("1000");
        dialog.findViewById(R.id.btnSendMoney).performClick();
        // The wallet line is refreshed after the transfer answer, so the wait is on that line
        // rather than on the dialog.
        assertTrue(Host.waitFor(() -> "9000.00".equals(text(R.id.impstvBalance))));
        // After sending 1000: wallet 10000 - 1000 = 9000, sent 2200 + 1000 = 3200, remit limit
        // left 25000 - 3200 = 21800. The id is T1003 because two transfers already existed (1001 +
        // 2).
        assertEquals("3200.00", text(R.id.balancetv));
        assertEquals("21800.00", text(R.id.remBalancetv));
        assertEquals("9000.00", MainActivity.walletBalance);
        assertEquals("Rs 1000.00 sent to Ravi Kumar, transaction id T1003", Host.dialogText());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvAnotherTransaction).getVisibility());
    }

    @Test
    public void balanceRefreshSaysWhenTheSenderCannotBeReadOrNoAnswerComes() {
        TextView line = new TextView(imps);
        SweetAlertDialog progress = new SweetAlertDialog(imps, SweetAlertDialog.PROGRESS_TYPE);
        progress.show();
        // The task is built directly, with one TextView for all four targets, since only the
        // dialog text is checked. 9000000000 is no known sender, so reading its balance after the
        // transfer fails.
        new updateBalanceTask(imps, line, line, line, line, "sent", "9000000000", progress).execute();
        assertTrue(Host.waitFor(() -> !progress.isShowing()));
        assertEquals("Money transferred successfully but can't update your balance at this moment.", Host.dialogText());

        backend.stop();
        // The same progress dialog is shown again so the second run has one to dismiss.
        progress.show();
        new updateBalanceTask(imps, line, line, line, line, "sent", "9876543210", progress).execute();
        assertTrue(Host.waitFor(() -> !progress.isShowing()));
        assertEquals(imps.getString(R.string.checkInternetMessage), ShadowToast.getTextOfLatestToast());
    }
}
