/*
 * Fragment that inflates the dashboard layout and returns its root as the fragment's view, leaving
 * the text view it finds as the layout sets it.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseFragment;

public class ScanFragment extends BaseFragment {


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the container to the fragment manager.
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        final TextView textView = root.findViewById(R.id.text_dashboard);

        return root;
    }


}
