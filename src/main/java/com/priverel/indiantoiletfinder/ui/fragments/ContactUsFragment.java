/*
 * A contact screen with four icons. Three of them open a social page, whose URL comes from string
 * resources, with ACTION_VIEW. The fourth builds a feedback email and offers it through a chooser,
 * showing a snackbar when no app can send mail. Click handlers are attached in onCreateView, and
 * onCreate reports the screen to analytics and turns on the options menu so the filter item can be
 * hidden.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ShareDialogBaseBinding;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.crashlytics.android.Crashlytics;

public class ContactUsFragment extends Fragment {
  private final String screenName = "ContactUsFragment";
  private ShareDialogBaseBinding binding;

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // Hides the activity's filter item here; this is called because onCreate turns on
    // setHasOptionsMenu.
    menu.findItem(R.id.menu_toilet_filter).setVisible(false);
  }

  @Override public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      ((NavigationActivity) getActivity()).setToolbarShadowVisible(true);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu to run.
    setHasOptionsMenu(true);

    if (getActivity() != null) {
      ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName,
          screenName);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);

    // Each social icon passes its page URL from string resources to openUrl.
    binding.fbIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        openUrl(getString(R.string.facebook_page_url));
      }
    });

    binding.googleplusIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        openUrl(getString(R.string.google_plus_page_url));
      }
    });

    binding.gmailIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String[] TO = { "feedback@mail.example" };
        String EMAIL_SUBJECT = "Feedback for Toilet Finder Android App(v2.2.1)";
        // ACTION_SEND with text/plain lets any app that can send mail or text take the recipient
        // and subject as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, EMAIL_SUBJECT);

        try {
          // The chooser lets the user pick an app every time rather than using a saved default.
          startActivity(Intent.createChooser(emailIntent, "Send mail via..."));
        } catch (ActivityNotFoundException ex) {
          Crashlytics.logException(ex);
          Snackbar.make(binding.rootLayout, R.string.no_email_client, Snackbar.LENGTH_SHORT).show();
        }
      }
    });

    binding.twitterIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        openUrl(getString(R.string.twitter_page_url));
      }
    });

    return binding.getRoot();
  }

  /**
   * Hands the URL to the system, which picks an app able to view it.
   */
  private void openUrl(String url) {
    Intent outSocial = new Intent(Intent.ACTION_VIEW);
    outSocial.setData(Uri.parse(url));
    startActivity(outSocial);
  }
}
