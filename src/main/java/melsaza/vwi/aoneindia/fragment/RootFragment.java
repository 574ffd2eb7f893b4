/*
 * Inflates the root frame and places a new ImpsListFragment into root_frag each time the view is
 * created, so every new view starts at the IMPS page.
 */
package melsaza.vwi.aoneindia.fragment;

import melsaza.vwi.aoneindia.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page 0 of the IMPS pager: the frame root_frag, where the IMPS page starts and the drawer's
 * screens replace it through the activity's fragment manager.
 */
public class RootFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        // The transaction uses the activity's fragment manager, not the child manager, so
        // root_frag has to be in the activity's view hierarchy by the time the transaction runs.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.root_frag, new ImpsListFragment())
                .commit();
        return view;
    }
}
