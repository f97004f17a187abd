/*
 * Lists the member's friends with pull-to-refresh paging and a keyword search. onRefresh clears
 * the keyword and loads the unfiltered list, onLoad reuses the last keyword for the next page, and
 * the search button resets page to 1 and loads with the typed keyword. All three paths end in
 * loadMyFriends, which replaces the adapter when page is 1 and appends otherwise. An EventBus
 * receiver for "remarkName" events is registered in onCreate and unregistered in onDestroy, and it
 * updates the remark name of matching rows in place.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleFriendAdapter;
import cc.galdavio.youyitong.api.result.MyFriendsResult;
import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;
import cc.galdavio.youyitong.api.task.MyFriendsAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.bus.EventBus;
import org.droidparts.bus.EventReceiver;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;
import org.droidparts.util.ui.ViewUtils;

/**
 * 查询我的朋友
 */
public class CircleMyFriendsActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(id = R.id.edt_keyword)
    private EditText mEdtKeyword;
    @InjectView(id = R.id.btn_search, click = true)
    private Button btnSearch;

    private CircleFriendAdapter adapter;
    private String mKeyword;


    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, CircleMyFriendsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar's add-friend action opens SearchFriendActivity.
        addTitleBarAddFriendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchFriendActivity.getIntent(mActivity));
            }
        });

        getListView().setOnItemClickListener(this);

        // This registration is paired with unregisterReceiver in onDestroy.
        EventBus.registerReceiver(eventReceiver, "remarkName");

        // The first load goes through onRefresh, so it starts with no keyword.
        onRefresh();
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_circle_my_friends);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull refresh always sends no keyword, so it lists friends without the search filter;
        // load-more keeps the keyword of the current list.
        mKeyword = null;
        loadMyFriends(null);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Load more reuses mKeyword, so after a search for "li" the next page is still filtered by
        // "li".
        loadMyFriends(mKeyword);
    }

    private void loadMyFriends(String keyword) {
        new MyFriendsAsyncTask(mActivity, new AsyncTaskResultListener<MyFriendsResult>() {
            @Override
            public void onAsyncTaskSuccess(MyFriendsResult result) {
                stopRefreshOrLoadMore();
                // This closes the "搜索中..." loading message shown by a search. It runs on both
                // success and failure.
                dismissMessage();
                if (result.isSuccess()) {
                    for (SearchUserEntity user :
                            result.list) {
                        // Entries are marked as friends before the adapter sees them.
                        user.isFriend = 1;
                    }

                    // The choice depends on page rather than isRefresh, so a search (which sets
                    // page to 1) also rebuilds the list. A later onLoad with page 2 appends
                    // instead.
                    if (page == 1) {
                        adapter = new CircleFriendAdapter(mActivity, result.list);
                        getListView().setAdapter(adapter);
                    } else {
                        adapter.addItems(result.list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                stopRefreshOrLoadMore();
                dismissMessage();
            }
        }, appContext.getMemberInfo().getToken(), keyword, page, num).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchUserEntity entity = (SearchUserEntity) parent.getItemAtPosition(position);
        // The tapped row's entity is handed directly to FriendTimeLineActivity.
        FriendTimeLineActivity.luanch(mActivity, entity);
    }


    @Override
    public void onClick(View v) {
        if (v == btnSearch) {
            ViewUtils.setKeyboardVisible(mEdtKeyword, false);
            String keyword = mEdtKeyword.getText().toString().trim();
            // An empty or whitespace-only keyword only hides the keyboard; no request is made and
            // the current list stays.
            if (!Strings.isEmpty(keyword)) {
                // page is reset before loading so the success handler builds a new adapter instead
                // of appending.
                page = 1;
                mKeyword = keyword;
                showLoadingMessage("搜索中...", true);
                loadMyFriends(keyword);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregisterReceiver(eventReceiver);
    }

    EventReceiver<SearchUserEntity> eventReceiver = new EventReceiver<SearchUserEntity>() {
        @Override
        public void onEvent(String name, SearchUserEntity eventData) {
            if (name.equals("remarkName")) {
                SearchUserEntity userEntity = eventData;
                // Rows are matched by userid. Each matching row takes the new remarkName, and the
                // adapter is notified once per match.
                for (SearchUserEntity searchUserEntity : adapter.getDatas()) {
                    if (searchUserEntity.userid == userEntity.userid) {
                        searchUserEntity.remarkName = userEntity.remarkName;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
}
