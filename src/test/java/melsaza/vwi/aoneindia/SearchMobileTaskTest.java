/*
 * Opens the search dialog from the IMPS screen's search icon and types a sender's mobile number.
 * It then waits for the background search to set or clear the expandable list's adapter before
 * reading the result.
 */
package melsaza.vwi.aoneindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import backend.BackendStub;
import melsaza.vwi.aoneindia.activity.IMPSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search icon's dialog lists a sender's transfers, or says that there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMobileTaskTest extends Host {

    @Test
    public void searchListsTheTransfersOfANumberOrSaysThereAreNone() {
        IMPSActivity imps = Host.openImps(Host.signIn(BackendStub.USER_ID, BackendStub.PASSWORD));
        imps.findViewById(R.id.impsivSearch).performClick();
        final Dialog search = ShadowDialog.getLatestDialog();
        final ExpandableListView list = search.findViewById(R.id.listviewnew);
        ((EditText) search.findViewById(R.id.edtMobile)).setText("9876543210");
        search.findViewById(R.id.btnSend).performClick();
        assertTrue(Host.waitFor(() -> list.getExpandableListAdapter() != null));
        ExpandableListAdapter found = list.getExpandableListAdapter();
        // The backend holds two transfers for 9876543210. Each group joins the transaction id and
        // beneficiary with two spaces, and its first child is the amount.
        assertEquals(2, found.getGroupCount());
        assertEquals("T1001  Ravi Kumar", found.getGroup(0));
        assertEquals("Amount: 1500.00", found.getChild(0, 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchtablerow).getVisibility());

        ((EditText) search.findViewById(R.id.edtMobile)).setText("9123456789");
        search.findViewById(R.id.btnSend).performClick();
        // 9123456789 is a registered sender with no transfers, so the earlier result must be
        // cleared: the adapter goes back to null and the row is hidden.
        assertTrue(Host.waitFor(() -> list.getExpandableListAdapter() == null));
        assertEquals("No record found for 9123456789", Host.dialogText());
        assertEquals(View.GONE, search.findViewById(R.id.searchtablerow).getVisibility());
    }
}
