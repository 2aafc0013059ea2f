package com.meldadex.rupiyacontentapp.state;

/** Sticky event: whether the screens show their ad banner */
public class BoxedBoolean {
    public final Boolean value;

    public BoxedBoolean(Boolean value) {
        this.value = value;
    }
}
