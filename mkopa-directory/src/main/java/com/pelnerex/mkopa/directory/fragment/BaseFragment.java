package com.pelnerex.mkopa.directory.fragment;

import android.app.Fragment;

/** A page of the app: a platform fragment that names itself in the activity's title. */
public class BaseFragment extends Fragment {

    /**
     * Call only while attached, since getActivity() is null before and after.
     */
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }
}
