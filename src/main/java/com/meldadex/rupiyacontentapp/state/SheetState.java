package com.meldadex.rupiyacontentapp.state;

import android.support.design.widget.BottomSheetBehavior;

import java.util.HashMap;

/** Bottom sheet state */
public class SheetState {
    /** Map of flag names to their values */
    public final HashMap<String, Boolean> flags;
    /** Bottom sheet behavior instance */
    public final BottomSheetBehavior sheet;

    public SheetState(HashMap<String, Boolean> flags,BottomSheetBehavior sheet) {
        this.flags = flags;
        this.sheet = sheet;
    }
}
