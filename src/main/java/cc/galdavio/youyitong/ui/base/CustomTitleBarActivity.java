package cc.galdavio.youyitong.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

/**
 * Base of the older pages with a title bar: the layout set in onPreInject() goes below a bar with
 * a back button, the page's title (its label, setTitle or setTitleBarTitle) and the actions the
 * page adds (share, send, add friend, remark).
 */
public abstract class CustomTitleBarActivity extends BaseActivity {

    private View titleBar;
    private TextView tvTitleBarTitle;

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.old_title_bar_activity, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.old_title_content), true);
        super.setContentView(root);
        titleBar = root.findViewById(R.id.old_title_bar);
        tvTitleBarTitle = (TextView) root.findViewById(R.id.old_title_text);
        tvTitleBarTitle.setText(getTitle());
        titleBar.findViewById(R.id.old_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitleBarTitle != null) {
            tvTitleBarTitle.setText(title);
        }
    }

    /** Also the activity's title, so that onPostCreate's onTitleChanged keeps it. */
    public void setTitleBarTitle(String title) {
        setTitle(title);
    }

    public void addTitleBarShareListener(View.OnClickListener listener) {
        addTitleBarAction(R.id.old_title_share, listener);
    }

    public void addTitleBarSendListener(View.OnClickListener listener) {
        addTitleBarAction(R.id.old_title_send, listener);
    }

    public void addTitleBarAddFriendListener(View.OnClickListener listener) {
        addTitleBarAction(R.id.old_title_add_friend, listener);
    }

    public void addTitleBarRemarkListener(View.OnClickListener listener) {
        addTitleBarAction(R.id.old_title_remark, listener);
    }

    private void addTitleBarAction(int id, View.OnClickListener listener) {
        View action = titleBar.findViewById(id);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }
}
