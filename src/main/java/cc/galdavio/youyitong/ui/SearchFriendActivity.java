/*
 * Search screen for adding friends. A trimmed, non-empty keyword is sent with the member token to
 * the user search, and the matches replace the list's adapter. The second button opens the
 * contacts-based friend list instead. Each search builds a new CircleFriendAdapter, so results
 * never pile up across searches.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleFriendAdapter;
import cc.galdavio.youyitong.api.result.SearchUserResult;
import cc.galdavio.youyitong.api.task.SearchUserAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;
import org.droidparts.util.ui.ViewUtils;

/**
 * 添加朋友: finds people by mobile number (a keyword starting with 1) or nickname, or among the
 * phone's contacts; a row's follow icon sends a friend request.
 */
public class SearchFriendActivity extends CustomTitleBarActivity implements View.OnClickListener {

    @InjectView(id = R.id.edt_keyword)
    private EditText mEdtKeyword;
    @InjectView(id = R.id.btn_search, click = true)
    private Button btnSearch;
    @InjectView(id = R.id.tv_contacts_friend, click = true)
    private TextView tvContactsFriend;
    @InjectView(id = R.id.list_view)
    private ListView mListView;

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, SearchFriendActivity.class);
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_search_friend);
    }

    private void search(String keyword) {
        // Only a successful search dismisses this message; a failed result or a network error
        // shows an info message instead.
        showLoadingMessage("搜索中...", true);
        new SearchUserAsyncTask(mActivity, new AsyncTaskResultListener<SearchUserResult>() {
            @Override
            public void onAsyncTaskSuccess(SearchUserResult result) {
                if (result.isSuccess()) {
                    dismissMessage();
                    mListView.setAdapter(new CircleFriendAdapter(mActivity, result.list));
                } else {
                    showInfoMessage(result.getRetString());
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showInfoMessage("网络异常");
            }
        }, appContext.getMemberInfo().getToken(), keyword, false, 1, 20).execute();
    }

    @Override
    public void onClick(View v) {
        if (v == btnSearch) {
            // The keyboard is hidden even when the keyword turns out to be empty.
            ViewUtils.setKeyboardVisible(mEdtKeyword, false);
            String keyword = mEdtKeyword.getText().toString().trim();
            // Trimming first means a keyword of only spaces sends no request and leaves the
            // current list as it is.
            if (!Strings.isEmpty(keyword)) {
                search(keyword);
            }
        } else if (v == tvContactsFriend) {
            startActivity(ContactsFriendActivity.getIntent(mActivity));
        }
    }
}
