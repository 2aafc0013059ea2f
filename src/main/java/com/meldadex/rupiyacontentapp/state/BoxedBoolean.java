package com.meldadex.rupiyacontentapp.state;

/** Immutable wrapper around a nullable boolean */
public class BoxedBoolean {
    public final Boolean value;

    public BoxedBoolean(Boolean value) {
        this.value = value;
    }
}
