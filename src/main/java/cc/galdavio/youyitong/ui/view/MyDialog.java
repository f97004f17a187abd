/*
 * A dialog whose constructor asks for no title, before any content view is set.
 */
package cc.galdavio.youyitong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
