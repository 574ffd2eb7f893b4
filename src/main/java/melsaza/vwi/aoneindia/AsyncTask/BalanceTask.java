/*
 * Fetches the retailer balance off the main thread and, back on the UI thread, closes the given
 * progress dialog and writes the Balance field into the shared static and the text view. The
 * request takes its Authorization header from CommonUtils.get, so sign-in must have filled the
 * session first.
 */
package melsaza.vwi.aoneindia.AsyncTask;

import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.activity.MainActivity;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the retailer's wallet balance into tvBalance and MainActivity.walletBalance.
 */
public class BalanceTask extends AsyncTask<String, Void, String> {

    Context context;
    TextView tvBalance;
    ProgressDialog progressDialog;

    public BalanceTask(Context context, TextView tvBalance, ProgressDialog progressDialog) {
        this.context = context;
        this.tvBalance = tvBalance;
        this.progressDialog = progressDialog;
    }

    @Override
    protected String doInBackground(String... args) {
        return CommonUtils.get(ServerUtils.BaseUrl + ServerUtils.RetailerBalanceUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog may be null here, so it is checked before it is dismissed; it is closed on
        // every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null result means CommonUtils.get caught an error; only a toast shows and the old
        // balance stays.
        if (result == null) {
            Toast.makeText(context, R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The static is assigned before the text view, so a reply without Balance changes
            // neither of them.
            MainActivity.walletBalance = new JSONObject(result).getString("Balance");
            tvBalance.setText(MainActivity.walletBalance);
        } catch (JSONException e) {
            Log.d("BALANCE", e.toString());
        }
    }
}
