/*
 * Searches the backend for transfers under a type and a mobile number, and shows them in an
 * expandable list with amount, status and date as each group's children. onPreExecute shows the
 * progress dialog, doInBackground does the GET through CommonUtils.get, and onPostExecute closes
 * the dialog. It then either fills the list and shows the search row, or clears both and shows the
 * failure. On each success the adapter field is replaced with a new adapter, not updated.
 */
package melsaza.vwi.aoneindia.AsyncTask;

import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.adapter.DealerExpandableListAdapter;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TableRow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the transfers made for a sender's mobile number and lists them, one group a transfer.
 */
public class SearchMobileTask extends AsyncTask<String, Void, String> {

    Context context;
    String type, mobileNo;
    DealerExpandableListAdapter adapter;
    ExpandableListView listView;
    ProgressDialog progressDialog;
    TableRow searchTableRow;

    public SearchMobileTask(Context context, String type, String mobileNo, DealerExpandableListAdapter adapter, ExpandableListView listView, ProgressDialog progressDialog, TableRow searchTableRow) {
        this.context = context;
        this.type = type;
        this.mobileNo = mobileNo;
        this.adapter = adapter;
        this.listView = listView;
        this.progressDialog = progressDialog;
        this.searchTableRow = searchTableRow;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Searching...");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {
        // Both values pass through Uri.encode, so characters such as & or a space stay inside
        // their own parameter.
        return CommonUtils.get(ServerUtils.BaseUrl + ServerUtils.SearchMobileUrl + "type=" + Uri.encode(type) + "&mobile_no=" + Uri.encode(mobileNo));
    }

    @Override
    protected void onPostExecute(String result) {
        // No null check here, unlike BalanceTask: onPreExecute has already called show on this
        // dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (result == null) {
            Toast.makeText(context, R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject resultObj = new JSONObject(result);
            // Any RESULT other than "0" is a failure, and ADDINFO is then the message; the old
            // list and the search row are removed so earlier results don't stay on screen.
            if (!resultObj.getString("RESULT").equals("0")) {
                listView.setAdapter((DealerExpandableListAdapter) null);
                searchTableRow.setVisibility(View.GONE);
                CommonUtils.showFaliedDialog(context, resultObj.getString("ADDINFO"));
                return;
            }
            // On success ADDINFO is an array of records, not a message string.
            JSONArray records = resultObj.getJSONArray("ADDINFO");
            List<String> groups = new ArrayList<>();
            List<List<String>> details = new ArrayList<>();
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                // Example: TransactionId "T1" and BeneficiaryName "B" give the title "T1  B", with
                // two spaces between them.
                groups.add(record.getString("TransactionId") + "  " + record.getString("BeneficiaryName"));
                // Each group always gets exactly three children, in the order amount, status,
                // date.
                List<String> children = new ArrayList<>();
                children.add("Amount: " + record.getString("Amount"));
                children.add("Status: " + record.getString("Status"));
                children.add("Date: " + record.getString("Date"));
                details.add(children);
            }
            adapter = new DealerExpandableListAdapter(context, groups, details);
            listView.setAdapter(adapter);
            searchTableRow.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            // A bad reply or a missing key is only logged; the dialog is already closed, and the
            // list keeps what it showed before.
            Log.d("SEARCH", e.toString());
        }
    }
}
