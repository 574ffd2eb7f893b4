/*
 * Signs the retailer in with a Volley GET. On success it fills the static session in CommonUtils
 * and MainActivity, then opens IMPSActivity. The click handler checks the fields, login builds and
 * queues the request, and the response listener checks RESULT before it reads any other key.
 */
package melsaza.vwi.aoneindia.activity;

import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.adapter.VolleySingleton;
import melsaza.vwi.aoneindia.utils.CommonUtils;
import melsaza.vwi.aoneindia.utils.ServerUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the retailer in: keeps the answer's token for the Authorization header, the retailer id in
 * the "COM" preferences and the wallet balance, then opens the IMPS screen.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edtUserId, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtUserId = findViewById(R.id.edtUserId);
        edtPassword = findViewById(R.id.edtPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user id is trimmed; the password is sent exactly as typed, spaces
                // included.
                String userId = edtUserId.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // One error shows at a time: the password is checked only once a user id is
                // present.
                if (userId.isEmpty()) {
                    edtUserId.setError("Enter your user id");
                } else if (password.isEmpty()) {
                    edtPassword.setError("Enter your password");
                } else {
                    login(userId, password);
                }
            }
        });
    }

    private void login(String userId, String password) {
        // Both credentials travel in the query string, encoded with Uri.encode, on the authorize
        // URL, which is not joined to BaseUrl.
        String url = ServerUtils.authorize + "userid=" + Uri.encode(userId) + "&password=" + Uri.encode(password);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultObj = new JSONObject(response);
                    // Any RESULT but "0" shows ADDINFO as the failure and leaves this screen open
                    // for another try.
                    if (!resultObj.getString("RESULT").equals("0")) {
                        CommonUtils.showFaliedDialog(LoginActivity.this, resultObj.getString("ADDINFO"));
                        return;
                    }
                    // These statics must be set before any later request, because CommonUtils.get
                    // and ImpsListFragment.send build the Authorization header from type and
                    // access_token.
                    CommonUtils.type = resultObj.getString("token_type");
                    CommonUtils.access_token = resultObj.getString("access_token");
                    CommonUtils.ckeck = resultObj.getString("ckeck");
                    // IMEI takes Build.FINGERPRINT and AI takes the Settings.Secure Android id;
                    // neither comes from the reply.
                    CommonUtils.IMEI = Build.FINGERPRINT;
                    CommonUtils.AI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    MainActivity.walletBalance = resultObj.getString("Balance");
                    // commit writes synchronously, so RetailerId is stored before the next screen
                    // reads it from the COM preferences.
                    getSharedPreferences("COM", Context.MODE_PRIVATE).edit()
                            .putString("RetailerId", resultObj.getString("RetailerId")).commit();
                    startActivity(new Intent(LoginActivity.this, IMPSActivity.class));
                    // finish takes sign-in off the back stack, so pressing back on the IMPS screen
                    // does not return here.
                    finish();
                } catch (JSONException e) {
                    // A missing key after RESULT "0" is only printed: no dialog shows, the screen
                    // stays open, and the statics assigned before that key keep their new values.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whether no connection or an error status, shows this same
                // toast.
                Toast.makeText(LoginActivity.this, R.string.checkInternetMessage, Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).getRequestQueue().add(request);
    }
}
