// Stand-in for BottomDialogs (not served): a dialog at the bottom of the screen with a content text,
// a positive button and, when given, a negative one.
package com.github.javiersantos.bottomdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomDialog {
    private final Dialog dialog;

    private BottomDialog(final Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.setCancelable(builder.cancelable);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView content = new TextView(builder.context);
        content.setText(builder.content);
        layout.addView(content);
        // The positive button is added even when no positive text was set, whereas the library
        // shows it only when a positive text is given.
        Button positive = button(layout, builder.positiveText, builder.positiveCallback);
        if (builder.positiveColor != 0) positive.setBackgroundResource(builder.positiveColor);
        if (builder.negativeText != null) button(layout, builder.negativeText, builder.negativeCallback);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A button that calls back, then closes the dialog. */
    private Button button(LinearLayout layout, String text, final ButtonCallback callback) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(BottomDialog.this);
            dialog.dismiss();
        });
        layout.addView(button);
        return button;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable;
        private String content;
        private String positiveText;
        private int positiveColor;
        private ButtonCallback positiveCallback;
        private String negativeText;
        private ButtonCallback negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveBackgroundColorResource(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public BottomDialog show() {
            BottomDialog bottomDialog = new BottomDialog(this);
            bottomDialog.dialog.show();
            return bottomDialog;
        }
    }
}
