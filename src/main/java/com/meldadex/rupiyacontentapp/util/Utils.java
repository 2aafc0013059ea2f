/*
 * Static helpers: capitalize a first letter, show a long toast, replace dots with underscores, and
 * check runtime permissions. checkPermission maps a request label to one permission. It returns
 * true when that permission is held or the device is below Android M. Otherwise it starts a
 * request, showing an explanation dialog first if the system asks for one, and returns false at
 * once. The answer later reaches the activity's onRequestPermissionsResult under the request code
 * used here, and the caller must act on it there. Labels it does not recognize return true without
 * any check.
 */
package com.meldadex.rupiyacontentapp.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

public class Utils {
    private static Utils instance = null;
    /**
     * Upper-cases only the first character: "hello" gives "Hello". An empty string throws from
     * charAt(0).
     */
    public static String capitalize(String s) {
        return new String(Character.toString(s.charAt(0)).toUpperCase() + s.substring(1, s.length()));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkPermission(final Context context, final String requestType) {
        // Request codes: gallery 123, camera 124, contacts for paying 156, contacts 234, phone
        // 235. The result handler tells the flows apart by these codes.
        int MY_PERMISSIONS_REQUEST = 123;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (requestType.equals(Constants.CHOOSE_FROM_GALLERY)) {
                Log.d("checkpermission", "requestType.equals(Constants.CHOOSE_FROM_GALLERY): " + (requestType.equals(Constants.CHOOSE_FROM_GALLERY)));
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("checkpermission", "Read permission not granted");
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Permission necessary");
                        dialog.setMessage("External storage permission is necessary");
                        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                            }
                        });
                        dialog.create().show();
                    } else {
                        Log.d("checkpermission", "shouldShowRequestPermissionRationale: false");
                        // request the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                    }
                    // The dialog and the request both run asynchronously, so false means "asked,
                    // answer pending", not "denied".
                    return false;
                } else {
                    return true;
                }
            } else if (requestType.equals(Constants.TAKE_PICTURE)) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The direct request below asks for camera and storage together under 124,
                    // while the dialog path asks for camera alone. The result may therefore carry
                    // one or two permissions.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Permission necessary");
                        dialog.setMessage("CAMERA permission is necessary");
                        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST+1);
                            }
                        });
                        dialog.create().show();
                    } else {
                        // request the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST+1);
                    }
                    return false;
                } else {
                    return true;
                }
            }
            else if(requestType.equals("select_contact_permission_pay")) {
                // Same contacts permission as the next branch, but under code 156 so the result
                // can be routed to the paying flow.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_CONTACTS)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Permission necessary");
                        dialog.setMessage("Contacts permission is necessary");
                        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 156);
                            }
                        });
                        dialog.create().show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 156);
                    }
                    return false;
                } else {
                    return true;
                }
            }
            else if(requestType.equals("select_contact_permission")) {
                // Code 234 separates this contacts flow from the paying one above.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_CONTACTS)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Permission necessary");
                        dialog.setMessage("Contacts permission is necessary");
                        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 234);
                            }
                        });
                        dialog.create().show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 234);
                    }
                    return false;
                } else {
                    return true;
                }
            }
            else if(requestType.equals("phone")) {
                // Phone-call permission, requested under code 235.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Permission necessary");
                        dialog.setMessage("Call permission is necessary");
                        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 235);
                            }
                        });
                        dialog.create().show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 235);
                    }
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // Below Android M, permissions are granted at install time, so no check is needed.
            return true;
        }
        // Reached on M or later only when the label matched no branch.
        return true;
    }

    public static String dotsToUnderscores(String url) {
        // A literal replacement of every dot, not a regex: "a.b.c" gives "a_b_c".
        return url.replace(".", "_");
    }
}
