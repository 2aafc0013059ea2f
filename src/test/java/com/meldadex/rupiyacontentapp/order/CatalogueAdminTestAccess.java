package com.meldadex.rupiyacontentapp.order;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/** Reads a list from the backend stand-in, as another client of the backend would. */
final class CatalogueAdminTestAccess {
    private CatalogueAdminTestAccess() {
    }

    static JSONArray list(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("data");
        }
    }
}
