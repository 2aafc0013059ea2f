/*
 * Holds one shared context from which the OTP dialog is started, optionally flagged as the pay
 * flow. DialogActivity later reads the same context back so it can finish it after a successful
 * login.
 */
package com.meldadex.rupiyacontentapp.otp;

import android.content.Context;
import android.content.Intent;

public class OtpLauncher {
    private static OtpLauncher instance = null ;
    private Context context ;
    private Class targetClass ;
    boolean dialogShown = false ;

    public static OtpLauncher getInstance() {
        if (instance == null) {
            instance = new OtpLauncher();
            return instance;
        }
        else {
            return instance;
        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * Must be called before launchDialog, which starts the dialog from this context.
     */
    public void setContext(Context context) {
        this.context = context ;
    }

    /**
     * A null argument throws when it is unboxed for the check.
     */
    public void launchDialog(Boolean fromPay) {
        if(!fromPay) {
            context.startActivity(new Intent(context, DialogActivity.class));
        } else {
            Intent intent = new Intent(context,DialogActivity.class) ;
            intent.putExtra("FROM_PAY_ACTIVITY",true) ;
            context.startActivity(intent);
        }
    }

    public void setTargetClass(Class targetClass)
    {
        this.targetClass = targetClass ;
    }



    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown ;
    }

    /**
     * Drops the shared instance, so the next getInstance creates a fresh one with no context set.
     */
    public void reset()
    {
        if(instance != null)
        {
            instance = null ;
        }

    }
}
