package com.meldadex.rupiyacontentapp.state;

/** Pairs a row's position with a label */
public class IdLabelPair {
    public final String label;
    /** Position of the row */
    public final int position;

    public IdLabelPair(int position, String label) {
        this.label = label;
        this.position = position;
    }
}
