/*
 * Borderless dialog: the constructor drops the title bar and makes the window background
 * transparent, so only the view the caller sets is visible. The nested Builder only keeps the
 * context and makes a plain instance on create.
 */
package cc.galdavio.youyitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 无边框对话框：窗口透明、无标题，内容由调用方设置（如 getWindow().setContentView(view)）
 */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
        // Android needs requestWindowFeature before any content is set, which is why it runs here
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
