/*
 * Shows the app's no-connection message as the whole screen, using a single TextView built in code
 * instead of a layout file.
 */
package melsaza.vwi.aoneindia.activity;

import melsaza.vwi.aoneindia.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shown instead of a screen that needs the network when there is none.
 */
public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.checkInternetMessage);
        setContentView(textView);
    }
}
