package com.meldadex.rupiyacontentapp.state;

/** Pairs an id with a label */
public class IdLabelPair {
    public final String label;
    /** Identifier of the item */
    public final int id;

    public IdLabelPair(int id, String label) {
        this.label = label;
        this.id = id;
    }
}
