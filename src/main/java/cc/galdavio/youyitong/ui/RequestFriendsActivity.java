/*
 * Lists pending friend requests and lets the user accept them. loadRequests fetches the list and
 * builds an adapter whose accept callback calls reply. reply sends an "accept" reply for that
 * item, and then calls loadRequests again whether the reply call succeeded or failed. As a result,
 * the list is rebuilt from the server after every accept.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.RequestFriendAdapter;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.RequestFriendsResult;
import cc.galdavio.youyitong.api.result.entity.RequestFriendEntity;
import cc.galdavio.youyitong.api.task.RequestFriendsAsyncTask;
import cc.galdavio.youyitong.api.task.RequestReplyAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RequestFriendsActivity extends CustomTitleBarActivity {

    public static final Intent getIntent(Context context) {
        return new Intent(context, RequestFriendsActivity.class);
    }

    @InjectView(id = R.id.list_view)
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRequests();
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_request_friends);
    }

    private void loadRequests() {
        // The member token and the values 1 and 100 are passed as they stand. A result that is not
        // successful leaves the current list unchanged and shows no message.
        new RequestFriendsAsyncTask(mActivity, new AsyncTaskResultListener<RequestFriendsResult>() {
            @Override
            public void onAsyncTaskSuccess(RequestFriendsResult result) {
                if (result.isSuccess()) {
                    // A new adapter is created on each load and replaces the previous one, so rows
                    // always reflect the latest server list.
                    RequestFriendAdapter adapter = new RequestFriendAdapter(mActivity, result.list, new RequestFriendAdapter.ClickAcceptListener() {
                        @Override
                        public void clickAccept(RequestFriendEntity item) {
                            // The whole entity is forwarded, but reply uses only its id.
                            reply(item);
                        }
                    });
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showErrorMessage("网络异常");
            }
        }, appContext.getMemberInfo().getToken(), 1, 100).execute();
    }

    private void reply(RequestFriendEntity item) {
        new RequestReplyAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {

            @Override
            public void onAsyncTaskSuccess(BaseResult result) {
                // The result is not inspected, so the list is reloaded even when the server
                // reports the reply as unsuccessful.
                loadRequests();
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showErrorMessage("网络异常");
                // Reloading after a network failure keeps the list in step with the server even
                // though the reply may not have reached it.
                loadRequests();
            }
        }, appContext.getMemberInfo().getToken(), item.id, "accept").execute();
    }
}
