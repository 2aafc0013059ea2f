/*
 * Lets tests in other packages reach the package-private product list helpers; each method
 * forwards to ProductListTest unchanged, so opening the list, waiting for the grid and finding a
 * card work the same there.
 */
package com.meldadex.rupiyacontentapp.productList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The product list, for tests of the screens it leads to. */
public final class ProductListTestAccess {
    private ProductListTestAccess() {
    }

    public static ProductActivity open(boolean admin) throws Exception {
        return ProductListTest.open(admin);
    }

    public static RecyclerView grid(ProductActivity screen, int count) throws InterruptedException {
        return ProductListTest.grid(screen, count);
    }

    public static View card(RecyclerView grid, String name) {
        return ProductListTest.card(grid, name);
    }
}
