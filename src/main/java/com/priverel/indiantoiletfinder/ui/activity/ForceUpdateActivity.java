/*
 * Shows the release changelog from Firebase Remote Config and opens the app's store page when the
 * action button is tapped.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ActionBarBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Shows the release changelog from remote config and sends the user to the store page to update.
 */
public class ForceUpdateActivity extends AppCompatActivity {

    private String changelog;
    private ActionBarBinding binding;
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);
        initRemoteConfig();
        // The value comes from whatever the Remote Config instance holds at this moment. An empty
        // string keeps the title text set in the layout.
        changelog = remoteConfig.getString("versionReleaseChangelog");
        if (!TextUtils.isEmpty(changelog)) {
            binding.titleText.setText(changelog);
        }
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI asks an installed app store to open the details page for this
                // package.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priverel.indiantoiletfinder"));
                startActivity(intent);
            }
        });
    }


    /**
     * This method Initialize firebase Remote config
     */
    private void initRemoteConfig() {
        // getInstance returns the shared instance for the default Firebase app.
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }


}
