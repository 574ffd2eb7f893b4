package melsaza.vwi.aoneindia.fragment;

import android.support.v4.app.Fragment;

/**
 * Its screen is not part of this code: IMPSActivity only places it.
 */
public class OperatorStatusFragment extends Fragment {
}
