/*
 * Shows the edit button for one toilet, passed in as a Parceler-wrapped argument under the
 * "ToiletListItem" key. When the button is tapped, it logs an analytics event and opens
 * ToiletEditActivity with that toilet under the same key.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ButtonBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.ToiletEditActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;

import android.databinding.DataBindingUtil;
import org.parceler.Parcels;

public class ToiletInfoFragment extends Fragment {

    ButtonBinding binding;
    /**
     * Null until onCreateView unwraps the argument; the click listener reads it.
     */
    Toilet toilet = null;

    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.trackEvent(getActivity(),"crispInfoPanelClicked", "clicked", "crispInfoPanelClicked");
            Bundle bundle = new Bundle();
            // Wrapped again under the argument key, so the edit screen receives the same toilet
            // this fragment was created with.
            bundle.putParcelable("ToiletListItem", Parcels.wrap(toilet));
            Intent intent = new Intent(getActivity(),ToiletEditActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    };


    public static ToiletInfoFragment newInstance(Toilet toilet) {
        ToiletInfoFragment fragment = new ToiletInfoFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the Toilet into a Parcelable that a Bundle can hold; onCreateView
        // unwraps it.
        args.putParcelable("ToiletListItem", Parcels.wrap(toilet));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.toilet_detail_edit_layout, container, false);
        // Arguments exist only when the fragment was made through newInstance; otherwise
        // getArguments returns null and this line throws.
        toilet = Parcels.unwrap(getArguments().getParcelable("ToiletListItem"));
        binding.btnEditToilet.setOnClickListener(editClickListener);
        return binding.getRoot();
    }

}
