/*
 * Fetches a sender's card balance and remaining remittance limit in the background after a money
 * transfer, then updates the screen and reports the outcome. doInBackground sends a request using
 * the connection's default method. The sender's mobile number is appended to a fixed URL, and an
 * Authorization header is built from CommonUtils. It returns the whole response body as one
 * string, or null on any exception. onPostExecute runs on the UI thread and parses RESULT: on "0"
 * it fills two text views, starts BalanceTask and shows a success dialog; otherwise it shows a
 * failure dialog. Every outcome first closes the caller's progress dialog and hides
 * anotherTransactionTv.
 */
package melsaza.vwi.aoneindia.AsyncTask;

import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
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

public class updateBalanceTask extends AsyncTask<String, Void, String> {

    Context context;
    ProgressDialog progressDialog;
    TextView anotherTransactionTv, tvBalance, balancetv, remBalancetv;
    /**
     * message is the text shown in the success dialog; usermob is the sender number sent to the
     * server.
     */
    String message, usermob, status;
    /**
     * Owned by the caller and dismissed here in every outcome, so it must be non-null before
     * execute().
     */
    SweetAlertDialog myProgressdialog;


    /**
     * Only stores references; nothing happens until execute() is called.
     */
    public updateBalanceTask(Context context, TextView anotherTransactionTv, TextView tvBalance, TextView balancetv, TextView remBalancetv, String message, String usermob, SweetAlertDialog myProgressdialog){
        this.context = context;
        this.anotherTransactionTv = anotherTransactionTv;
        this.tvBalance = tvBalance;
        this.balancetv = balancetv;
        this.remBalancetv = remBalancetv;
        this.message = message;
        this.usermob = usermob;
        this.myProgressdialog= myProgressdialog;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        // Stays null if any step before the assignment below throws, and onPostExecute reads null
        // as a connectivity failure.
        String result = null;
        StringBuffer sb = new StringBuffer();
        HttpURLConnection urlConnection = null;
        try {
            System.out.println("sdsdokj" + usermob);
            // The base URL must already hold a query string, since the number is added as a
            // parameter starting with '&'.
            URL url = new URL(ServerUtils.IMPSLoginURL + "&sender_number=" + usermob);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The header value is CommonUtils.type, one space, then CommonUtils.access_token.
            urlConnection.setRequestProperty("Authorization", CommonUtils.type + " " + CommonUtils.access_token);
            // HttpURLConnection.getInputStream throws IOException for error statuses (400 and
            // above), so those end in the catch with a null result.
            InputStream is = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String inputLine = "";
            // readLine drops line breaks, so a multi-line body is joined into one line; JSON
            // parsing is unaffected.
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

            // Runs on success and on failure, so the connection is released either way.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }


    @Override
    protected void onPostExecute(String result) {

        System.out.println("sfsef-140-" + result);

        if (result != null) {
            try {
                JSONObject resultobj = new JSONObject(result);

                String userResult = resultobj.getString("RESULT");

                Log.d("IMPS RESULT BG", userResult);
                // getString coerces numbers, so RESULT sent as the number 0 also yields "0" and
                // takes this branch; any other value takes the failure branch.
                if (userResult.equals("0")) {

                    // ADDINFO is read as a string and parsed again as its own JSON object before
                    // CardDetail is taken from it.
                    String res = resultobj.getString("ADDINFO");
                    JSONObject addinfoObj = new JSONObject(res);
                    JSONObject cardDetailObj = addinfoObj.getJSONObject("CardDetail");
                    String balance = cardDetailObj.getString("Balance");
                    String remainingBal = cardDetailObj.getString("RemitLimitAvailable");


                    if (myProgressdialog.isShowing()) {
                        myProgressdialog.dismiss();
                    }

                    if (anotherTransactionTv.getVisibility() == View.VISIBLE) {
                        anotherTransactionTv.setVisibility(View.GONE);
                    }
                    balancetv.setText(balance);
                    remBalancetv.setText(remainingBal);
                    // Runs on the UI thread after this task finishes, passing tvBalance and the
                    // progressDialog field.
                    BalanceTask balanceTask = new BalanceTask(context, tvBalance, progressDialog);
                    balanceTask.execute();
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success!!")
                            .setContentText(message)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();

                } else {


                    if (myProgressdialog.isShowing()) {
                        myProgressdialog.dismiss();
                    }

                    if (anotherTransactionTv.getVisibility() == View.VISIBLE) {
                        anotherTransactionTv.setVisibility(View.GONE);
                    }

                    // A non-zero RESULT still treats the transfer as done; only the balance
                    // refresh is reported as failed.
                    CommonUtils.showFaliedDialog(context, "Money transferred successfully but can't update your balance at this moment.");

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed response closes the dialog, hides the prompt and says, as the
                // failure branch does, that only the balance can't be updated.
                if (myProgressdialog.isShowing()) {
                    myProgressdialog.dismiss();
                }
                if (anotherTransactionTv.getVisibility() == View.VISIBLE) {
                    anotherTransactionTv.setVisibility(View.GONE);
                }
                Log.d("BALANCE", e.toString());
                CommonUtils.showFaliedDialog(context, "Money transferred successfully but can't update your balance at this moment.");
            }

        } else {
            if (myProgressdialog.isShowing()) {
                myProgressdialog.dismiss();
            }

            if (anotherTransactionTv.getVisibility() == View.VISIBLE) {
                anotherTransactionTv.setVisibility(View.GONE);
            }
            // Reached when doInBackground returned null, for example after an error status or an
            // I/O error.
            Toast.makeText(context, R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
        }
    }

}
