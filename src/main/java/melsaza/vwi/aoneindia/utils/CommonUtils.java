/*
 * Keeps the session in public statics and offers two helpers: a SweetAlert error dialog titled
 * "Failed", and a blocking GET for the AsyncTasks. get must run off the main thread, because it
 * opens a connection and reads the whole body.
 */
package melsaza.vwi.aoneindia.utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The session that sign-in fills (token type and token for the Authorization header, the check
 * key and the device's identifiers) and the failure message every screen shows.
 */
public class CommonUtils {

    public static String type, access_token, ckeck, IMEI, AI;

    public static void showFaliedDialog(Context context, String message) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Failed")
                .setContentText(message)
                .show();
    }

    /**
     * GETs the url with the Authorization header and returns the body, or null when no answer
     * comes.
     */
    public static String get(String link) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(link).openConnection();
            // Before sign-in both parts are null, so the header reads "null null".
            urlConnection.setRequestProperty("Authorization", type + " " + access_token);
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String inputLine;
            while ((inputLine = br.readLine()) != null) {
                // readLine drops line breaks, so a multi-line body comes back joined on one line;
                // JSON parsing is not affected.
                sb.append(inputLine);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
