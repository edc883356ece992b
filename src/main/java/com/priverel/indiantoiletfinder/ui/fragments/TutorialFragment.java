/*
 * Shows one tutorial image, whose drawable resource id comes from the "ImageId" argument, cropped
 * to fill the view.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priverel.indiantoiletfinder.R;

public class TutorialFragment extends Fragment {

    ImageView imageView;
    int imageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tutorial1, container, false);

        // The creator must set the arguments; a missing key gives 0.
        imageId = getArguments().getInt("ImageId");

        imageView = v.findViewById(R.id.image);
        imageView.setImageResource(imageId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return v;
    }
}
