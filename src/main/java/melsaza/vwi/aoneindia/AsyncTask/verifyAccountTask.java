/*
 * Sends a beneficiary's account details to the server for verification in the background and
 * passes the returned details to the IMPS list fragment. doInBackground issues a POST whose data
 * travels only in the URL query, together with an Authorization header. It returns the response
 * body joined into one string, or null on any exception. onPostExecute parses RESULT: "1" shows an
 * invalid-information dialog. Any other value reads ADDINFO and calls
 * impsListFragment.UpdateDialog. The caller's SweetAlertDialog is dismissed in every outcome.
 */
package melsaza.vwi.aoneindia.AsyncTask;

import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.fragment.ImpsListFragment;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class verifyAccountTask extends AsyncTask<String, Void, String> {

    Context context;
    TextView enterOTPTv;
    Dialog dialog;
    ProgressDialog progressDialog;
    ImpsListFragment impsListFragment;
    /**
     * Of these strings, only the five set by the constructor are sent to the server.
     */
    String currentIfscCode, beneficiaryCode, currentAccountNo, retailerId, userMob, recipientMob, ifscCode, impsReqId;

    /**
     * Owned by the caller; must be non-null, since every outcome calls isShowing on it.
     */
    SweetAlertDialog sweetprogressDialog;

    /**
     * Only stores references; the request starts when execute() is called.
     */
    public verifyAccountTask(Context context, ImpsListFragment impsListFragment, String currentIfscCode, String beneficiaryCode, String currentAccountNo, String retailerId, String userMob, SweetAlertDialog sweetprogressDialog) {
        this.context = context;
        this.impsListFragment = impsListFragment;
        this.currentIfscCode = currentIfscCode;
        this.beneficiaryCode = beneficiaryCode;
        this.currentAccountNo = currentAccountNo;
        this.retailerId = retailerId;
        this.userMob = userMob;
        this.sweetprogressDialog=sweetprogressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        String result = null;
        StringBuffer sb = new StringBuffer();
        HttpURLConnection urlConnection = null;
        try {


            System.out.println("sfsef-5-" + userMob + "-" + currentIfscCode + "-" + beneficiaryCode + "-" + currentAccountNo + "-" + retailerId);
            // Each parameter begins with '&', so the base URL must already contain a query. The
            // mb, iff, cd, bno and mal parameters carry the mobile, IFSC, beneficiary code,
            // account number and retailer id. The sk, pi and kk parameters come from CommonUtils.
            URL url = new URL(ServerUtils.IMPSVerifyAccountUrl + "&mb=" + userMob + "&iff=" + currentIfscCode + "&cd=" + beneficiaryCode + "&bno=" + currentAccountNo + "&mal=" + retailerId + "&sk=" + CommonUtils.ckeck + "&pi=" + CommonUtils.IMEI + "&kk=" + CommonUtils.AI);
            urlConnection = (HttpURLConnection) url.openConnection();
            // No body is written; the method is POST, but all data is in the URL.
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", CommonUtils.type + " " + CommonUtils.access_token);
            // An error status (400 and above) makes getInputStream throw, so the catch leaves
            // result null.
            InputStream is = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String inputLine = "";
            while ((inputLine = br.readLine()) != null) {
                sb.append(inputLine);
            }
            result = sb.toString();

            // reads the connection's input stream once more, discarding the characters
            InputStream in = urlConnection.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            int data = isw.read();
            while (data != -1) {
                data = isw.read();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Releases the connection whether the read succeeded or threw.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {

        System.out.println("sfsef-5-" + result);

        if (result != null) {
            try {
                JSONObject resultObj = new JSONObject(result);
                String Result = resultObj.getString("RESULT");
                // The failure dialog is shown before the progress dialog is closed; other RESULT
                // values, such as "0", fall to the else branch.
                if (Result.equalsIgnoreCase("1")) {
                    CommonUtils.showFaliedDialog(context, "Invalid Information!!");
                    if (sweetprogressDialog.isShowing()){
                            sweetprogressDialog.dismiss();}
                } else {
                    // ADDINFO must be a JSON object here. If it or Remark, BeneficiaryName or
                    // BankName is missing, a JSONException is thrown, and the catch closes the
                    // progress dialog and says the account can't be verified.
                    JSONObject addInfoObj = resultObj.getJSONObject("ADDINFO");
                    String remarks = addInfoObj.getString("Remark");
                    String benefName = addInfoObj.getString("BeneficiaryName");
                    String bankName = addInfoObj.getString("BankName");


                    if (sweetprogressDialog.isShowing()) {

                       sweetprogressDialog.dismiss();
                    }
                    // The progress dialog is closed first, then the fragment receives remark,
                    // beneficiary name and bank name in that order.
                    impsListFragment.UpdateDialog(remarks, benefName, bankName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("VERIFYING EXCEPTION", "onResponse: " + e.toString());
                if (sweetprogressDialog.isShowing()){
                    sweetprogressDialog.dismiss();}
                CommonUtils.showFaliedDialog(context, "Can't verify this account at this moment.");

            }

        } else {   if (sweetprogressDialog.isShowing()){
            sweetprogressDialog.dismiss();}
            // A null result from doInBackground is reported as a connectivity problem.
            Toast.makeText(context, R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
        }


    }

}
