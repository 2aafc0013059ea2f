package com.meldadex.rupiyacontentapp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldadex.app002678.R;

/** The home screen inside MainActivity. */
public class MainActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
