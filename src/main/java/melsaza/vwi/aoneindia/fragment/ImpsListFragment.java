/*
 * Runs the IMPS page inside RootFragment's frame. A sender login loads the remitter, its card
 * balance and its beneficiaries into IMPSActivity's statics and the list; tapping a row opens a
 * dialog whose buttons start a verification task or a transfer. Every request goes through send,
 * which adds the Authorization header from the sign-in session, so LoginActivity must have run
 * first. A successful transfer hands its progress dialog to updateBalanceTask, which then has to
 * close it.
 */
package melsaza.vwi.aoneindia.fragment;

import melsaza.vwi.aoneindia.AsyncTask.updateBalanceTask;
import melsaza.vwi.aoneindia.AsyncTask.verifyAccountTask;
import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.activity.IMPSActivity;
import melsaza.vwi.aoneindia.model.BeneficiaryHolder;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IMPS page: the sender logs in by mobile number, then a beneficiary is verified or paid from
 * its dialog.
 */
public class ImpsListFragment extends Fragment {
    EditText edtSenderMobile;
    /**
     * verifiedTv and anotherTransactionTv come from the latest beneficiary dialog, not from the
     * fragment's layout. They are null until a dialog has opened, and after that they point at the
     * newest one.
     */
    TextView balancetv, remBalancetv, verifiedTv, anotherTransactionTv;
    ListView beneficiaryListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imps_list, container, false);
        edtSenderMobile = view.findViewById(R.id.edtSenderMobile);
        balancetv = view.findViewById(R.id.balancetv);
        remBalancetv = view.findViewById(R.id.remBalancetv);
        beneficiaryListView = view.findViewById(R.id.beneficiaryList);
        view.findViewById(R.id.btnSenderLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed before senderLogin checks whether it is empty.
                senderLogin(edtSenderMobile.getText().toString().trim());
            }
        });
        beneficiaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row position indexes IMPSActivity.beneficiaryList directly; this works
                // because the rows are built from that list in the same order by the same loop.
                showBeneficiary(IMPSActivity.beneficiaryList.get(position));
            }
        });
        return view;
    }

    private void senderLogin(final String mobile) {
        if (mobile.isEmpty()) {
            edtSenderMobile.setError("Enter the sender's mobile number");
            return;
        }
        // The number is appended without encoding. No progress dialog is passed, so a network
        // error shows only the toast.
        send(ServerUtils.IMPSLoginURL + "&sender_number=" + mobile, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultObj = new JSONObject(response);
                    if (!resultObj.getString("RESULT").equals("0")) {
                        CommonUtils.showFaliedDialog(getActivity(), resultObj.getString("ADDINFO"));
                        return;
                    }
                    // Here ADDINFO is a string that holds JSON, so it is parsed a second time
                    // instead of read with getJSONObject.
                    JSONObject addinfoObj = new JSONObject(resultObj.getString("ADDINFO"));
                    JSONObject cardDetailObj = addinfoObj.getJSONObject("CardDetail");
                    JSONArray beneficiaries = addinfoObj.getJSONArray("Beneficiaries");
                    // CardDetail and Beneficiaries are read before any static changes, so a reply
                    // missing either one leaves the previous sender's state untouched.
                    IMPSActivity.userMob = mobile;
                    IMPSActivity.remitterid = addinfoObj.getString("RemitterId");
                    // Both lists are replaced, not cleared, and filled in step:
                    // beneficiaryCodeList.get(i) is always the code of beneficiaryList.get(i).
                    IMPSActivity.beneficiaryList = new ArrayList<>();
                    IMPSActivity.beneficiaryCodeList = new ArrayList<>();
                    ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < beneficiaries.length(); i++) {
                        JSONObject b = beneficiaries.getJSONObject(i);
                        BeneficiaryHolder holder = new BeneficiaryHolder(b.getString("Code"), b.getString("Name"), b.getString("AccountNo"), b.getString("IFSC"), b.getString("BankName"));
                        IMPSActivity.beneficiaryList.add(holder);
                        IMPSActivity.beneficiaryCodeList.add(holder.code);
                        // Example: name "A", account "123" and bank "B" give two lines, "A" and
                        // then "123 - B".
                        rows.add(holder.name + "\n" + holder.accountNo + " - " + holder.bankName);
                    }
                    // Both figures are shown exactly as the server sends them, with no formatting.
                    balancetv.setText(cardDetailObj.getString("Balance"));
                    remBalancetv.setText(cardDetailObj.getString("RemitLimitAvailable"));
                    beneficiaryListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                    ((IMPSActivity) getActivity()).getBalanceLayout().setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    // A missing key after RESULT "0" shows a generic failure; statics assigned
                    // before that key keep their new values.
                    e.printStackTrace();
                    CommonUtils.showFaliedDialog(getActivity(), "Can't load this sender at this moment.");
                }
            }
        });
    }

    private void showBeneficiary(final BeneficiaryHolder beneficiary) {
        // A new dialog is built on every tap, and the two shared fields below are repointed at its
        // views.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_beneficiary);
        TextView details = dialog.findViewById(R.id.tvBeneficiary);
        details.setText(beneficiary.name + "\n" + beneficiary.accountNo + "\n" + beneficiary.ifsc + " - " + beneficiary.bankName);
        final EditText edtAmount = dialog.findViewById(R.id.edtAmount);
        verifiedTv = dialog.findViewById(R.id.tvVerified);
        anotherTransactionTv = dialog.findViewById(R.id.tvAnotherTransaction);
        dialog.findViewById(R.id.btnVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification uses the IMPSActivity.userMob from the last sender login and the
                // retailer id stored at sign-in.
                new verifyAccountTask(getActivity(), ImpsListFragment.this, beneficiary.ifsc, beneficiary.code, beneficiary.accountNo, retailerId(), IMPSActivity.userMob, progress("Verifying...")).execute();
            }
        });
        dialog.findViewById(R.id.btnSendMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edtAmount.getText().toString().trim();
                // Only emptiness is checked here; the amount is sent as typed, so the server
                // decides whether its format and size are accepted.
                if (amount.isEmpty()) {
                    edtAmount.setError("Enter the amount");
                } else {
                    sendMoney(beneficiary, amount);
                }
            }
        });
        dialog.show();
    }

    private void sendMoney(BeneficiaryHolder beneficiary, String amount) {
        final SweetAlertDialog progressDialog = progress("Sending...");
        // The another-transaction line shows as soon as a transfer starts and is hidden again on
        // every failure path, so it stays only when the transfer succeeds.
        anotherTransactionTv.setVisibility(View.VISIBLE);
        // Every value is appended unencoded. For example mobile M, code C, amount 500 and retailer
        // R add "&mb=M&cd=C&amt=500&mal=R".
        String url = ServerUtils.SendMoneyUrl + "&mb=" + IMPSActivity.userMob + "&cd=" + beneficiary.code + "&amt=" + amount + "&mal=" + retailerId();
        send(url, progressDialog, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultObj = new JSONObject(response);
                    if (resultObj.getString("RESULT").equals("0")) {
                        // On success the progress dialog stays open here; updateBalanceTask
                        // receives it together with the balance views and ADDINFO.
                        new updateBalanceTask(getActivity(), anotherTransactionTv, ((IMPSActivity) getActivity()).tvbalance, balancetv, remBalancetv, resultObj.getString("ADDINFO"), IMPSActivity.userMob, progressDialog).execute();
                    } else {
                        progressDialog.dismiss();
                        anotherTransactionTv.setVisibility(View.GONE);
                        CommonUtils.showFaliedDialog(getActivity(), resultObj.getString("ADDINFO"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    anotherTransactionTv.setVisibility(View.GONE);
                    CommonUtils.showFaliedDialog(getActivity(), "Can't confirm this transfer at this moment.");
                }
            }
        });
    }

    /**
     * Called by verifyAccountTask with the verified details.
     */
    public void UpdateDialog(String remarks, String benefName, String bankName) {
        // Writes into the newest dialog's view: the name with the bank in brackets, then the
        // remarks on a second line.
        verifiedTv.setText(benefName + " (" + bankName + ")\n" + remarks);
    }

    private String retailerId() {
        // Reads the RetailerId that sign-in committed to the COM preferences.
        return getActivity().getSharedPreferences("COM", Context.MODE_PRIVATE).getString("RetailerId", "");
    }

    /**
     * The dialog is shown before it is returned and can't be dismissed by back or by an outside
     * tap, so every caller must close it on each outcome.
     */
    private SweetAlertDialog progress(String title) {
        SweetAlertDialog progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Queues a GET with the Authorization header; no answer closes a transfer's progressDialog,
     * when given, and says so.
     */
    private void send(String url, final SweetAlertDialog progressDialog, Response.Listener<String> listener) {
        // Requests go on IMPSActivity's static queue, not on VolleySingleton's, and are GETs, the
        // StringRequest default when no method is given.
        IMPSActivity.requestQueue.add(new StringRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only transfers pass a dialog, so the another-transaction line is hidden just for
                // them; sender login passes null and gets the toast alone.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    anotherTransactionTv.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The header is built for each request from the current statics, so after a new
                // sign-in later requests use the new token without anything being rebuilt.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", CommonUtils.type + " " + CommonUtils.access_token);
                return headers;
            }
        });
    }
}
