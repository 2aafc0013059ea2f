package com.meldadex.rupiyacontentapp.state;

import java.util.HashMap;

/**Lookup state */
public class LookupRecord {
    /** Map of keys to integer values */
    public final HashMap<String, Integer> lookup;
    /** Name */
    public final String name;
    /** Description */
    public final String description;
    /** Index */
     final public int index;

     public LookupRecord(HashMap<String, Integer> lookup, String name, int index, String description) {
        this.lookup = lookup;
        this.name = name;
        this.description = description;
        this.index = index;
    }
}
