package com.meldadex.rupiyacontentapp.state;

import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

/** Holds a menu item's label, text view, tag and menu */
public class MenuItemView {
    /** Label text of the menu item */
    public final String label;
    /** TextView of the menu item */
    public final TextView textView;
    /** Tag of the menu item */
    public final String tag;
    /** Parent FloatingActionMenu */
    public final FloatingActionMenu menu;

    public MenuItemView(String label, TextView textView, String tag, FloatingActionMenu menu) {
        this.label = label;
        this.textView = textView;
        this.tag = tag;
        this.menu = menu;
    }
}
