/*
 * Reports connectivity changes for one activity with snackbars. The receiver reads the current
 * network type on each broadcast and hands it to showConnectionSnackbar. That method uses the
 * connected flag so only changes are shown: the connected message appears only when the flag is
 * false, and the disconnected message only when it is true.
 */
package com.meldadex.rupiyacontentapp.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.meldadex.app002678.R;

public class NetworkMonitor {

    Snackbar snackbar;
    Activity activity;
    /**
     * Starts false, so the first broadcast with a network shows the connected snackbar, while a
     * first broadcast with none shows nothing.
     */
    private boolean connected;
    int anchorViewId;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConnectionSnackbar(currentNetworkType());
        }
    };

    public NetworkMonitor(Activity activity) {
        this.activity = activity;
    }

    private int getNetworkType(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // Only Wi-Fi and mobile count. Any other active type falls through to NETWORK_NONE and
            // is treated as disconnected.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return Constants.NETWORK_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return Constants.NETWORK_MOBILE;
            }

        }
        return Constants.NETWORK_NONE;
    }

    private void showConnectionSnackbar(int networkType) {
        if(networkType != Constants.NETWORK_NONE) {
            String message = activity.getResources().getString(R.string.internet_connected);
            if(!isConnected()) {
                // If the snackbar text lookup fails with a NullPointerException, connected stays
                // false, so the next broadcast tries again.
                try {
                    snackbar = Snackbar.make(activity.findViewById(anchorViewId), message, Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.WHITE);
                    ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                    connected = true;
                }catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            String message = activity.getString(R.string.internet_disconnected);
            if(connected) {
                // Indefinite length, so the red disconnected message stays until replaced or
                // dismissed.
                snackbar = Snackbar.make(activity.findViewById(R.id.frameLayout), message, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(Color.WHITE);
                ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.RED);
                snackbar.show();
                connected = false;
            }
        }
    }

    public int currentNetworkType() {
        return getNetworkType(activity);
    }

    public boolean isConnected() {
        return connected;
    }

}
