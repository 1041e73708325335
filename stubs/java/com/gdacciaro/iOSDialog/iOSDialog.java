// Stand-in for the iOSDialog library (not served here): only the members this app calls.
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, subtitle, then the negative and the positive button (one without a label is left out).
 */
public class iOSDialog extends Dialog {

    iOSDialog(iOSDialogBuilder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addText(root, new TextView(getContext()), builder.title, builder.font, true);
        addText(root, new TextView(getContext()), builder.subtitle, builder.font, false);
        LinearLayout buttons = new LinearLayout(getContext());
        addButton(buttons, builder.negativeLabel, builder.negativeListener, builder.font, false);
        addButton(buttons, builder.positiveLabel, builder.positiveListener, builder.font, builder.boldPositiveLabel);
        root.addView(buttons);
        setContentView(root);
    }

    private void addText(LinearLayout parent, TextView view, String text, Typeface font, boolean bold) {
        view.setText(text);
        view.setTypeface(font, bold ? Typeface.BOLD : Typeface.NORMAL);
        parent.addView(view);
    }

    private void addButton(LinearLayout row, String label, final iOSDialogClickListener listener, Typeface font, boolean bold) {
        if (label == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(iOSDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        addText(row, button, label, font, bold);
    }
}
