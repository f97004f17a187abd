/*
 * Shows a pull-to-refresh list of timeline posts below a header with the member's avatar, nickname
 * and an unread marker. onCreate builds the header, attaches it to the list and calls loadTimeLine
 * directly. Both onRefresh and onLoad call loadTimeLine, which uses the base class's page and num
 * and either replaces the adapter (refresh) or appends to it (load more). onResume shows or hides
 * the unread marker from the shared timeLineStatus, and clickRequestFriend clears that count
 * before opening the request list. Returning from the posting screen with request code 12122 and
 * RESULT_OK triggers a refresh.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleAdapter;
import cc.galdavio.youyitong.api.result.TimeLineResult;
import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;
import cc.galdavio.youyitong.api.task.TimeLineAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;
import cc.galdavio.youyitong.widget.RoundedImageView;

import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;

/**
 * 朋友圈Activity
 */
public class CircleActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

    @InjectDependency
    private ImageFetcher imageFetcher;
    private ImageView ivUnRead;
    private CircleAdapter adapter;

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, CircleActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header is added before loadTimeLine sets any adapter; older Android versions let
        // ListView accept header views only before setAdapter.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.circle_header, null);
        RoundedImageView ivHead = (RoundedImageView) headView.findViewById(R.id.iv_head);
        TextView tvNickname = (TextView) headView.findViewById(R.id.tv_nickname);
        ivUnRead = (ImageView) headView.findViewById(R.id.iv_unread);
        getListView().addHeaderView(headView);
        // With no member info, the header keeps the layout's default avatar and nickname.
        if (appContext.getMemberInfo() != null) {
            imageFetcher.attachImage(appContext.getMemberInfo().getAvatar(), ivHead);
            tvNickname.setText(appContext.getMemberInfo().getNickname());
        }

        getListView().setOnItemClickListener(this);

        loadTimeLine();
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_circle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so the marker follows a count cleared by
        // clickRequestFriend while this screen was hidden. For example, a requestFriendStatus of 3
        // shows it, and a status of 0 or a null timeLineStatus hides it.
        if (appContext.timeLineStatus != null && appContext.timeLineStatus.requestFriendStatus > 0) {
            ivUnRead.setVisibility(View.VISIBLE);
        } else {
            ivUnRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadTimeLine();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadTimeLine();
    }

    private void loadTimeLine() {
        // When there is no member info the token passed is null, and the task still runs.
        new TimeLineAsyncTask(mActivity, new AsyncTaskResultListener<TimeLineResult>() {
            @Override
            public void onAsyncTaskSuccess(TimeLineResult result) {
                // The indicator is stopped before the success check, so an unsuccessful result
                // still ends the refresh or load-more spinner.
                stopRefreshOrLoadMore();
                if (result.isSuccess()) {
                    // A refresh discards the old rows by building a new adapter; load more appends
                    // result.list to the existing one.
                    if (isRefresh()) {
                        adapter = new CircleAdapter(mActivity, result.list);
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
            }
        }, appContext.getMemberInfo() == null ? null : appContext.getMemberInfo().getToken(), page, num).execute();
    }


    public void clickRequestFriend(View v) {
        if (appContext.timeLineStatus != null) {
            // The count is cleared before leaving, so onResume hides the marker when the user
            // comes back.
            appContext.timeLineStatus.requestFriendStatus = 0;
        }
        startActivity(RequestFriendsActivity.getIntent(mActivity));
    }


    public void clickPosting(View v) {
        // 12122 is the request code that onActivityResult matches.
        startActivityForResult(CirclePostingActivity.getIntent(mActivity), 12122);
    }


    public void clickMyCirclePosting(View v) {
        startActivity(MyCirclePostingActivity.getIntent(mActivity));
    }

    public void clickMyFriends(View v) {
        startActivity(CircleMyFriendsActivity.getIntent(mActivity));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row was added without data, so tapping it yields a null item and returns
        // without navigating.
        TimeLineEntity item = (TimeLineEntity) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        startActivity(TimeLineDetailActivity.getIntent(mActivity, item));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful post refreshes the list; CirclePostingActivity sets RESULT_OK after it
        // publishes.
        if (requestCode == 12122 && resultCode == Activity.RESULT_OK){
            onRefresh();
        }
    }
}
