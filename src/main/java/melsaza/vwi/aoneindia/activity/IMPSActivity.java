/*
 * Hosts the money-transfer screen inside the layout that MainActivity sets up, inflating its own
 * toolbar, balance bar and a two-page tab pager into the parent's content area. Page 0 is a root
 * fragment, and drawer menu choices swap fragments into the root_frag container. Page 1 shows the
 * transfer history. Drawer choices, the home action and the mobile search dialog first check for a
 * network and open ErrorActivity when none is reported. Static fields expose the screen's
 * visibility, the Volley request queue and beneficiary data to other classes, while fields such as
 * drawerLayout, navigationView, walletBalance, context and fragmentTransactionFund come from the
 * superclass.
 */
package melsaza.vwi.aoneindia.activity;

import melsaza.vwi.aoneindia.AsyncTask.SearchMobileTask;
import melsaza.vwi.aoneindia.R;
import melsaza.vwi.aoneindia.adapter.DealerExpandableListAdapter;
import melsaza.vwi.aoneindia.adapter.VolleySingleton;
import melsaza.vwi.aoneindia.fragment.BankListFragment;
import melsaza.vwi.aoneindia.fragment.ChangePasswordFragment;
import melsaza.vwi.aoneindia.fragment.ChangePinFragment;
import melsaza.vwi.aoneindia.fragment.DisputeReportFragment;
import melsaza.vwi.aoneindia.fragment.DthConnectionFragment;
import melsaza.vwi.aoneindia.fragment.FundReceiveFragment;
import melsaza.vwi.aoneindia.fragment.GSTFragment;
import melsaza.vwi.aoneindia.fragment.ImpsHistory;
import melsaza.vwi.aoneindia.fragment.IncomeFragment;
import melsaza.vwi.aoneindia.fragment.LedgerReportFragment;
import melsaza.vwi.aoneindia.fragment.OperatorStatusFragment;
import melsaza.vwi.aoneindia.fragment.ProfileFragment;
import melsaza.vwi.aoneindia.fragment.RootFragment;
import melsaza.vwi.aoneindia.fragment.RtoRFundTransferFragment;
import melsaza.vwi.aoneindia.fragment.RtoRTransferReportFragment;
import melsaza.vwi.aoneindia.model.BeneficiaryHolder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

import net.steamcrafted.loadtoast.LoadToast;

/**
 * No setContentView call appears in this class, so every view it looks up, content_layout and the
 * drawer among them, must already be in place once super.onCreate returns.
 */
public class IMPSActivity extends MainActivity {
    /**
     * Built in setupviewpager, which runs in onCreate before any drawer listener is attached;
     * every fragment case in the drawer handler compares the current page against its
     * getItemId(1).
     */
    ImpsPagerAdapter impsPagerAdapter;
    public TabLayout impsTabLayout;
    public TextView tvbalance;
    ViewPager viewPager;
    /**
     * Created once in onCreate and handed to each SearchMobileTask started from the search dialog.
     */
    public ProgressDialog progressDialog;
    public LoadToast loadToast;
    ImageView imgwallet, imgsearch;
    @SuppressLint("StaticFieldLeak")
    MainActivity mainActivity;
    Toolbar toolbar;
    DealerExpandableListAdapter searchAdapter;
    /**
     * These three are static, so their values outlive this instance and are shared with any class
     * that reads them; no code in this class writes them.
     */
    public static ArrayList<BeneficiaryHolder> beneficiaryList;
    public static ArrayList<String> beneficiaryCodeList;
    public static String remitterid, userMob;
    MediaPlayer mediaPlayer;
    /**
     * True only between onResume and onPause. It is static, so other classes can test whether this
     * screen is in the foreground without holding a reference to it.
     */
    public static boolean isVisible = false;
    private VolleySingleton volleySingleton;
    /**
     * Static copy of the VolleySingleton queue, assigned in onCreate; it stays null until the
     * first instance of this activity is created.
     */
    public static RequestQueue requestQueue;
    public LinearLayout balance_parent;
    /**
     * Created along with the activity and given to the pager as page 0; drawer choices put
     * fragments into the root_frag container and never change the pager's pages.
     */
    public Fragment rootFrag = new RootFragment();
    DrawerLayout currentdrawerLayout;

    public IMPSActivity() {
    }

    /**
     * Only stores the drawer. The system creates activities through the no-argument constructor,
     * so it does not use this one when starting the activity.
     */
    public IMPSActivity(DrawerLayout drawerLayout) {
        currentdrawerLayout = drawerLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first, since content_layout, drawerLayout and navigationView are all looked up
        // in or come from what the superclass sets up.
        super.onCreate(savedInstanceState);
        RelativeLayout frameLayout = findViewById(R.id.content_layout);
        // Because a parent is passed, inflate attaches activity_imps to content_layout and returns
        // that parent, so v is content_layout and the search icon is found among the newly added
        // views.
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.activity_imps, frameLayout);
        toolbar = findViewById(R.id.impstoolbar);
        setSupportActionBar(toolbar);
        imgsearch = v.findViewById(R.id.impsivSearch);
        balance_parent = findViewById(R.id.balance_parent);
        // The balance bar starts hidden; getBalanceLayout and the public field let other code show
        // it again.
        balance_parent.setVisibility(View.GONE);
        imgwallet = findViewById(R.id.img_wallet);
        tvbalance = findViewById(R.id.impstvBalance);
        viewPager = findViewById(R.id.impsviewpager);
        impsTabLayout = findViewById(R.id.impstabs);
        // Linking before the adapter exists is allowed: once setupviewpager sets the adapter, the
        // tab layout builds one tab per page from getPageTitle.
        impsTabLayout.setupWithViewPager(viewPager);
        TextView toolbar_appname = findViewById(R.id.impstoolbar_appname);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
        toolbar_appname.setTypeface(typeface);
        // Gives the pager its two pages, so from here the tabs read Login and History until the
        // first one is renamed below.
        setupviewpager(viewPager);
        progressDialog = new ProgressDialog(this);
        // walletBalance comes from the superclass and is copied into the label once; no code in
        // this class updates the label later.
        tvbalance.setText(walletBalance);
        volleySingleton = VolleySingleton.getInstance(getApplicationContext());
        requestQueue = volleySingleton.getRequestQueue();
        // getTabAt(0) returns a tab only because the adapter was set above, so this line must stay
        // after setupviewpager; it replaces the Login title.
        impsTabLayout.getTabAt(0).setText("IMPS");
        mainActivity = new MainActivity();
        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context comes from the superclass. The dialog is rebuilt on every tap of the
                // search icon, so text typed in an earlier search is not kept.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_search_mobile);
                // Sizes the dialog window to fill the screen in both directions instead of the
                // default wrap-content window.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                final EditText edtMobile = dialog.findViewById(R.id.edtMobile);
                final ExpandableListView lvSearchMobile = dialog.findViewById(R.id.listviewnew);
                Button dialogButton = dialog.findViewById(R.id.btnSend);
                ImageView imageView = dialog.findViewById(R.id.close);
                // Stored in the superclass field rather than a local, so each opening points it at
                // the newest dialog's row before the task receives it.
                searchTableRow = dialog.findViewById(R.id.searchtablerow);
                TextView textView = dialog.findViewById(R.id.searchtext);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
                textView.setTypeface(typeface);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only surrounding spaces are removed; an empty string is passed to the
                        // task unchanged.
                        String mobileNo = edtMobile.getText().toString().trim();
                        if (isNetworkAvailable()) {
                            try {
                                // A new task is built for each tap, since an AsyncTask instance
                                // may be executed only once.
                                SearchMobileTask searchMobileTask = new SearchMobileTask(IMPSActivity.this, "", mobileNo, searchAdapter, lvSearchMobile, progressDialog, searchTableRow);
                                searchMobileTask.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                    }
                });
                dialog.show();
            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Flips the checked state of the tapped item, so tapping the same entry twice in a
                // row leaves it unchecked.
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // The drawer is closed before the switch, so it also closes for item ids that have
                // no case below.
                drawerLayout.closeDrawers();
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        if (isNetworkAvailable()) {
                            mediaPlayer = MediaPlayer.create(IMPSActivity.this, R.raw.home);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mediaPlayer.start();
                            // Ends this activity and returns to the one beneath it in the task,
                            // after starting the sound, whose player releases itself once played.
                            finish();
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.change_pass:
                        if (isNetworkAvailable()) {
                            ChangePasswordFragment changeFragment = new ChangePasswordFragment();
                            FragmentTransaction fragmentTransactionChange = getSupportFragmentManager().beginTransaction();
                            fragmentTransactionChange.replace(R.id.root_frag, changeFragment);
                            // This transaction adds no back-stack entry, so onBackPressed cannot
                            // pop this change.
                            fragmentTransactionChange.commit();
                            // FragmentPagerAdapter.getItemId returns the position by default, so
                            // this test is true when the History page at position 1 is showing. It
                            // then slides back to page 0, the page whose tab is renamed next.
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            impsTabLayout.getTabAt(0).setText("Change Password");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.logout:
                        // Unlike the other entries, logout runs without a network check.
                        mediaPlayer = MediaPlayer.create(IMPSActivity.this, R.raw.logout);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                        final SharedPreferences sharedPreferences = getSharedPreferences("COM", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // clear followed by commit writes synchronously, so every key in the COM
                        // preferences file is removed before LoginActivity starts.
                        editor.clear();
                        editor.commit();
                        // On devices below API 16 the whole block is skipped, so the preferences
                        // are cleared but the user stays on this screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            Intent i = new Intent(IMPSActivity.this, LoginActivity.class);
                            startActivity(i);
                            // Closes this activity and every activity below it with the same
                            // affinity, so pressing Back on the login screen cannot return here.
                            finishAffinity();
                        }
                        break;

                    case R.id.profile:
                        if (isNetworkAvailable()) {
                            FragmentTransaction fragmentTransactionProfile = getSupportFragmentManager().beginTransaction();
                            ProfileFragment profileFragment = new ProfileFragment();
                            // Uses add rather than replace, so the profile sits over whatever
                            // already fills root_frag; a later replace in that container removes
                            // it along with the rest.
                            fragmentTransactionProfile.add(R.id.root_frag, profileFragment);
                            fragmentTransactionProfile.commit();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            impsTabLayout.getTabAt(0).setText("Profile");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.operator_status:
                        if (isNetworkAvailable()) {
                            OperatorStatusFragment operatorStatusFragment = new OperatorStatusFragment();
                            // Assigns the superclass field fragmentTransactionFund, while three
                            // other cases declare a local of the same name that hides it; in both
                            // forms the transaction is committed within its own case.
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, operatorStatusFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Operator Status");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.income:
                        if (isNetworkAvailable()) {
                            IncomeFragment incomeFragment = new IncomeFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, incomeFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Income");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.change_pin:
                        if (isNetworkAvailable()) {
                            ChangePinFragment changePinFragment = new ChangePinFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, changePinFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Change PIN");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.dth_connection:
                        if (isNetworkAvailable()) {
                            DthConnectionFragment dthConnectionFragment = new DthConnectionFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, dthConnectionFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("DTH Connection");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.r_to_r_fundTransfer:
                        if (isNetworkAvailable()) {
                            RtoRFundTransferFragment rtoRFundTransferFragment = new RtoRFundTransferFragment();
                            // This local hides the superclass field, which keeps whatever
                            // transaction it last held.
                            FragmentTransaction fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, rtoRFundTransferFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Fund Transfer");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.fund_receive:
                        if (isNetworkAvailable()) {
                            FundReceiveFragment fundReceiveFragment = new FundReceiveFragment();
                            FragmentTransaction fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, fundReceiveFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Fund Receive");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                    case R.id.ladger_report:
                        if (isNetworkAvailable()) {
                            LedgerReportFragment ledgerReportFragment = new LedgerReportFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, ledgerReportFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Ledger Report");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;

                    case R.id.bankDetails:
                        if (isNetworkAvailable()) {
                            BankListFragment bankDetailsFragment = new BankListFragment();
                            FragmentTransaction fragmentTransactionChange = getSupportFragmentManager().beginTransaction();
                            fragmentTransactionChange.replace(R.id.root_frag, bankDetailsFragment);
                            fragmentTransactionChange.commit();
                            impsTabLayout.getTabAt(0).setText("Bank Details");
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;

                    case R.id.dispute_report:
                        if (isNetworkAvailable()) {
                            DisputeReportFragment disputeReportFragment = new DisputeReportFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, disputeReportFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Dispute Report");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;

                    case R.id.gst_report:
                        if (isNetworkAvailable()) {
                            GSTFragment gstFragment = new GSTFragment();
                            fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, gstFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("GST Report");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;

                    case R.id.rtor_report:
                        if (isNetworkAvailable()) {
                            RtoRTransferReportFragment rtoRTransferReportFragment = new RtoRTransferReportFragment();
                            FragmentTransaction fragmentTransactionFund = getSupportFragmentManager().beginTransaction();
                            if (viewPager.getCurrentItem() == impsPagerAdapter.getItemId(1)) {
                                viewPager.setCurrentItem(0, true);
                            }
                            fragmentTransactionFund.replace(R.id.root_frag, rtoRTransferReportFragment);
                            fragmentTransactionFund.commit();
                            impsTabLayout.getTabAt(0).setText("Fund Transfer Report");
                        } else {
                            startActivity(new Intent(IMPSActivity.this, ErrorActivity.class));
                        }
                        break;
                }
                // Returning true tells the NavigationView to show the tapped item as the selected
                // one.
                return true;
            }
        });
        // Both overrides only call super, so the toggle behaves like a plain ActionBarDrawerToggle
        // bound to this toolbar.
        ActionBarDrawerToggle currentactionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

        };
        drawerLayout.setDrawerListener(currentactionBarDrawerToggle);
        // Draws the toggle icon to match the drawer's current open or closed state; it is called
        // after the listener is set.
        currentactionBarDrawerToggle.syncState();
    }

    /**
     * The order of the addFrag calls fixes the positions: rootFrag is 0 and the history is 1. The
     * drawer handler's page tests and the renaming of tab 0 rely on this order.
     */
    private void setupviewpager(ViewPager viewPager) {
        impsPagerAdapter = new ImpsPagerAdapter(getSupportFragmentManager());
        // This title shows on tab 0 only until onCreate renames that tab to IMPS.
        impsPagerAdapter.addFrag(rootFrag,"Login");
        impsPagerAdapter.addFrag(new ImpsHistory(), "History");
        viewPager.setAdapter(impsPagerAdapter);

    }

    /**
     * Returns the bar that onCreate hides, so other code can show it again. The public field gives
     * access to the same view.
     */
    public LinearLayout getBalanceLayout() {
        return balance_parent;
    }

    @Override
    public void onBackPressed() {
        // Pops one entry when any exist. The drawer transactions add none, so without other
        // entries Back finishes this activity and returns to the one beneath it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Returns true whenever the system reports an active network, whatever its connection state;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Holds the fragments and their titles in two parallel lists indexed by page position.
     * FragmentPagerAdapter keeps each page fragment it has created and reattaches it when that
     * page comes back into view.
     */
    class ImpsPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> FragList = new ArrayList<>();
        private final ArrayList<String> TitleList = new ArrayList<>();

        public ImpsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFrag(Fragment fragment, String Title) {
            FragList.add(fragment);
            TitleList.add(Title);
        }

        @Override
        public Fragment getItem(int position) {
            return FragList.get(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at 2 rather than taken from the list size, so exactly two addFrag
            // calls must happen before setAdapter. With fewer, getItem and getPageTitle would
            // throw IndexOutOfBoundsException for the missing position.
            return 2;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return TitleList.get(position);
        }
    }
}
