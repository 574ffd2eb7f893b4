/*
 * Sets up the drawer layout and keeps the activity, drawer and navigation view in public fields
 * for code built on it. walletBalance is static, so it outlives any one instance and is shared by
 * every screen that reads it.
 */
package melsaza.vwi.aoneindia.activity;

import melsaza.vwi.aoneindia.R;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.TableRow;

/**
 * The shell the app's screens build on: a drawer holding content_layout, where a screen inflates
 * its own layout, and the navigation view with the drawer menu.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The wallet balance, set by sign-in and refreshed by BalanceTask.
     */
    public static String walletBalance;
    public Context context;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public FragmentTransaction fragmentTransactionFund;
    public TableRow searchTableRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // Both ids must exist in activity_main, or these fields stay null.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
    }
}
