package com.meldadex.rupiyacontentapp.state;

/** Nullable variant for boxed boolean state */
public class NullableBoxedBoolean {
    /** The nullable boolean value */
    public final Boolean value;

    public NullableBoxedBoolean(Boolean value) {
        this.value = value;
    }
}
