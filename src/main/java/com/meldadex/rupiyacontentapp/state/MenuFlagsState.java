package com.meldadex.rupiyacontentapp.state;

import com.github.clans.fab.FloatingActionMenu;

import java.util.HashMap;

/** Menu flags state */
public class MenuFlagsState {
    /** Map of flag names to their values */
    public final HashMap<String, Boolean> flags;
    /** Menu key */
    public final String key;
    /** Floating action menu */
    public final FloatingActionMenu menu;

    public MenuFlagsState(HashMap<String, Boolean> flags, String key, FloatingActionMenu menu) {
        this.flags = flags;
        this.key = key;
        this.menu = menu;
    }
}
