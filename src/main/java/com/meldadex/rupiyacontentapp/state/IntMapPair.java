package com.meldadex.rupiyacontentapp.state;

import java.util.HashMap;

/** Event: the checkout's total and quantities changed */
public class IntMapPair {
    /** Map of integer keys to integer values */
    public final HashMap<Integer, Integer> map;
    /** Key */
    public final Integer key;

    public IntMapPair(Integer key,HashMap<Integer, Integer> map ) {
        this.map = map;
        this.key = key;
    }
}
