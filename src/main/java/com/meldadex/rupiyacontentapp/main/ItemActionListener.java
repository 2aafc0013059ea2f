package com.meldadex.rupiyacontentapp.main;

/** A row's delete icon asks the screen that lists it to confirm and delete the item. */
public interface ItemActionListener {
    void onDeleteClicked(int position, Object item);
}
