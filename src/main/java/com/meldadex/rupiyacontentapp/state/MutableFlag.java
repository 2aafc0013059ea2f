package com.meldadex.rupiyacontentapp.state;

/** Event: sign out of the Google account on the sign-in screen */
public class MutableFlag {
    public boolean flag;


}
