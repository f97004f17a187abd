/*
 * A centered vertical box holding one grey 14 sp message, with a default text that setMessage can
 * replace. It is for an empty list.
 */
package cc.galdavio.baseyyb.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaro.fastlibs.utils.SizeUtils;

/**
 * ListEmptyView 列表为空时显示的提示
 */
public class ListEmptyView extends LinearLayout {

    private TextView tvMessage;

    public ListEmptyView(Context context) {
        // A null AttributeSet, so creating the view in code follows the same setup as inflating it
        // from XML.
        this(context, null);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 30 dp turned into pixels for the device's density, used as padding on all four sides.
        int padding = SizeUtils.dp2px(context, 30);
        setPadding(padding, padding, padding, padding);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.parseColor("#999999"));
        // The size is in sp, so the text follows the user's font scale.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setText("暂无数据");
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
