package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the chosen language, for attachBaseContext.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * Wraps the context in the language saved by PrefUtils, "en" when none is saved.
     */
    public static ContextWrapper wrap(Context context) {
        return wrap(context, PrefUtils.getSavedLocale(context, "en"));
    }

    /**
     * @param language a language code such as "en" or "hi"
     */
    public static ContextWrapper wrap(Context context, String language) {
        // The code gives a language-only locale, with no country.
        Locale locale = new Locale(language);
        // This changes the process-wide default, so formatting that uses the default locale
        // follows the chosen language too.
        Locale.setDefault(locale);
        // A copy is changed, so the configuration shared by the original resources stays as it is.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // createConfigurationContext returns a new context; the base context keeps its
        // configuration.
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
