package com.meldadex.rupiyacontentapp.main;

import android.view.ViewGroup;

/** The home screen's sections, for tests of the screens it opens. */
public final class HomeTestAccess {
    private HomeTestAccess() {
    }

    public static ViewGroup section(MainActivity home, String heading) {
        return HomeTest.section(home, heading);
    }
}
