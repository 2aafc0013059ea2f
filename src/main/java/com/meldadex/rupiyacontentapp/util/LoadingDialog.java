/*
 * Keeps one non-cancellable progress dialog in a static field. show builds and displays it only
 * when none is held, so a second call keeps the first message. dismiss hides it and clears the
 * field so the next show builds a new one. Failures in either method are swallowed.
 */
package com.meldadex.rupiyacontentapp.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class LoadingDialog {

    static ProgressDialog dialog;

    public static void logError(String tag, String msg)
    {
        Log.e(tag,msg);
    }

    public static void dismiss()
    {
        if(dialog!=null && dialog.isShowing())
            try
            {
                dialog.dismiss();
            }
            catch (Exception e)
            {

            }
            finally
            {
                dialog = null;
            }

        // Cleared even when the dialog was never showing, so a dialog that failed to appear cannot
        // block later show calls.
        dialog = null;
    }

    public static void show(Context context,String msg)
    {
        if(dialog == null)
            try
            {
                dialog = new ProgressDialog(context);
                dialog.setMessage(msg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            catch (Exception e)
            {

            }
    }
}
