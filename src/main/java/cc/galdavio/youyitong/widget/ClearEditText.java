/*
 * Passes both constructors through to ClearableEditText; every behavior of the field comes from
 * that class.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsaro.fastlibs.widget.ClearableEditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点击清空文字
 */
public class ClearEditText extends ClearableEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * This constructor is the one layout inflation calls.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
