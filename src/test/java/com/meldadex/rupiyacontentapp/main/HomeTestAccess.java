package com.meldadex.rupiyacontentapp.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;

import org.robolectric.Robolectric;

/** The home screen's sections, for tests of the screens it opens. */
public final class HomeTestAccess {
    private HomeTestAccess() {
    }

    public static ViewGroup section(MainActivity home, String heading) {
        return HomeTest.section(home, heading);
    }

    /** Opens a section's full screen with its "more" link, once the section shows. */
    public static <T extends Activity> T open(MainActivity home, String heading, Class<T> screen) throws Exception {
        Backend.await(heading, () -> section(home, heading) != null);
        section(home, heading).findViewById(R.id.section_more).performClick();
        return Robolectric.buildActivity(screen, Backend.started(home, screen)).setup().get();
    }
}
