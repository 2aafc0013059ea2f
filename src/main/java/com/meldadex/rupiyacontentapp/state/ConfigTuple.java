package com.meldadex.rupiyacontentapp.state;

import java.util.HashMap;

/** Immutable data tuple */
public class ConfigTuple {
    /** Enabled flag */
    public final Boolean enabled;
    /** Count */
    public final Integer count;
    /** Nested map of integer maps */
    public final HashMap<Integer, HashMap<Integer, Integer>> nested;
    /** Map of integer keys to integer values */
    public final HashMap<Integer, Integer>counts;
    /** Total */
    public final Integer total;

    public ConfigTuple(Boolean enabled, Integer count, HashMap<Integer, HashMap<Integer, Integer>> nested, Integer total, HashMap<Integer, Integer> counts) {
        this.enabled = enabled;
        this.count = count;
        this.nested = nested;
        this.counts = counts;
        this.total = total;
    }

}
