package com.meldadex.rupiyacontentapp.state;

/** Event: the admin's edit sheet closed, so the home screen shows the headings AppState keeps */
public class FlagHolder {
    /** The boolean flag value */
    public boolean value = false;

    public FlagHolder(boolean value) {
        this.value = value;
    }

}
