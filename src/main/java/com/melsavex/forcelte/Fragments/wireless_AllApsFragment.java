/*
 * Inflates fragment_all_aps without attaching it, since the fragment manager adds the returned
 * view to the container; there is no other logic.
 */
package com.melsavex.forcelte.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavex.forcelte.R;

public class wireless_AllApsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_aps, container, false);
    }
}
