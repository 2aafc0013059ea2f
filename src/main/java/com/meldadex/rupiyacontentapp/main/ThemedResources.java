/*
 * Replaces three theme colours with the ones stored in AppSettings whenever code asks for them by
 * resource id. Both getColor overloads end in the two-argument one, which reads the saved string
 * for colorPrimary, colorPrimaryDark or colorAccent and parses it. Any other id, a missing or
 * empty value, or a string Color.parseColor rejects falls through to the packaged colour.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.res.Resources;
import android.graphics.Color;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;

/** Resources whose theme colours are the ones the server gave (saved in AppSettings). */
public class ThemedResources extends Resources {

    public ThemedResources(Resources base) {
        // Copying the base's assets, metrics and configuration makes every lookup other than these
        // three colours behave as the base Resources would.
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // A null theme sends the one-argument form through the same override.
        return getColor(id, null);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        AppSettings settings = AppSettings.getInstance();
        RupiyaContentApplication app = RupiyaContentApplication.getInstance();
        String saved = null;
        if (id == R.color.colorPrimary) saved = settings.getColorPrimary(app);
        else if (id == R.color.colorPrimaryDark) saved = settings.getColorPrimaryDark(app);
        else if (id == R.color.colorAccent) saved = settings.getColorAccent(app);
        if (saved != null && !saved.isEmpty()) {
            try {
                return Color.parseColor(saved);
            } catch (IllegalArgumentException ignored) {
                // not a colour: keep the app's own
            }
        }
        return super.getColor(id, theme);
    }
}
