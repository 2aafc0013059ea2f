package com.meldadex.rupiyacontentapp.state;

/** Event: hide (true) or show (false) the home screen's bottom icons while the admin's sheet is open */
public class NullableBoxedBoolean {
    /** The nullable boolean value */
    public final Boolean value;

    public NullableBoxedBoolean(Boolean value) {
        this.value = value;
    }
}
