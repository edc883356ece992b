package com.priverel.indiantoiletfinder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.SettingsBinding;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

/**
 * Language screen: the choice is saved as the locale code and the app restarts at the main screen
 * so every screen is built again in that language.
 */
public class SettingsActivity extends AppCompatActivity {
    private SettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        Toolbar toolbar = binding.settingsToolbar;
        toolbar.setTitle(getString(R.string.nav_language));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener is set after the saved choice is checked, so showing it restarts nothing.
        String locale = PrefUtils.getSavedLocale(this, "en");
        // Any saved code other than "hi", such as "ta", shows English as checked.
        binding.languageGroup.check("hi".equals(locale) ? R.id.language_hindi : R.id.language_english);
        binding.languageGroup.setOnCheckedChangeListener(languageListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so this screen's own strings already come from
        // the saved language's resources.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    private RadioGroup.OnCheckedChangeListener languageListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any button other than Hindi saves "en", so only the two codes "hi" and "en" are ever
            // written from here.
            String locale = (checkedId == R.id.language_hindi) ? "hi" : "en";
            PrefUtils.setSavedLocale(SettingsActivity.this, locale);
            AppUtils.trackEvent(SettingsActivity.this, "languageChanged", locale, "settings");

            // Screens already open keep the old language, so the task is started afresh.
            Intent intent = new Intent(SettingsActivity.this, NavigationActivity.class);
            // CLEAR_TASK removes every activity in the task, this one included, so no screen built
            // in the old language stays on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    };
}
