/*
 * Builds a prompt dialog from the Builder's settings. Setters only store values; creates inflates
 * the layout, fills title and message, and binds each button through bindButton, which hides a
 * button whose text is null. A Builder can call creates more than once, and each call returns a
 * new dialog.
 */
package cc.galdavio.youyitong.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

/**
 * 提示对话框：标题、内容，以及"取消"/"确定"两个按钮（未设置的按钮不显示）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the Builder so calls can be chained before creates.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds the dialog. A button's listener gets the dialog and BUTTON_POSITIVE or
         * BUTTON_NEGATIVE; a button without a listener closes the dialog.
         */
        public CustomDialog creates() {
            // The dialog uses the builder's context; it must be one that can show a dialog window.
            final CustomDialog dialog = new CustomDialog(context);
            // Must run before setContentView, which the platform requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the dialog's content view takes the layout's root
            // without parent layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.commons_dialog_custom, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_commons_dialog_title);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_commons_dialog_message);
            tvTitle.setText(title);
            // Only a null title hides the title view; an empty string leaves it visible and blank.
            tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
            // The message view is never hidden; a null message shows as empty text.
            tvMessage.setText(message);
            // Each button learns its own constant, so a listener shared by both can tell which one
            // was pressed.
            bindButton(dialog, (Button) view.findViewById(R.id.btn_commons_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) view.findViewById(R.id.btn_commons_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                // A transparent window background lets the layout's own background shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A null text hides the button; an empty string still shows a blank button that
            // responds to clicks.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, the dialog stays open and the listener must dismiss
                    // it itself; without one a press only dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
