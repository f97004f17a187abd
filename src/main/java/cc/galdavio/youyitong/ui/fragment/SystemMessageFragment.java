/*
 * Shows the member's system messages in a swipeable list with pull-to-refresh and load-more, and
 * opens a message when it is tapped. Refresh and load-more both run MessageListAsyncTask with the
 * member's token and the inherited page and num. A refresh builds a new MessageAdapter, given the
 * width of the list's right-hand view, while load-more appends to the current adapter. Tapping a
 * message marks it read in memory, and the list is redrawn to show that.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MessageAdapter;
import cc.galdavio.youyitong.api.result.MessageResult;
import cc.galdavio.youyitong.api.result.entity.MessageItemEntity;
import cc.galdavio.youyitong.api.task.MessageListAsyncTask;
import cc.galdavio.youyitong.ui.MessageDetailActivity;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;
import cc.galdavio.youyitong.widget.SwipeListView;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class SystemMessageFragment extends BasePullRefreshFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Filled by DroidParts view injection from the list_view id in the inflated layout.
	 */
	@InjectView(id = R.id.list_view)
	private SwipeListView swipeListView;
	private MessageAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		super.onCreateView(savedInstanceState, inflater, container);
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		swipeListView.setOnItemClickListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getSystemMessage();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getSystemMessage();
	}

	private void getSystemMessage() {
		new MessageListAsyncTask(mParentActivity,
				new AsyncTaskResultListener<MessageResult>() {

					@Override
					public void onAsyncTaskSuccess(MessageResult result) {
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							if (isRefresh()) {
								adapter = new MessageAdapter(mParentActivity,
										result.list, swipeListView.getRightViewWidth());
								getListView().setAdapter(adapter);
							} else if (isLoadMore()) {
								adapter.addItems(result.list);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						stopRefreshOrLoadMore();
					}
				}, appContext.getMemberInfo().getToken(), 0, 3, page, num)
				.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MessageItemEntity item = (MessageItemEntity) parent
				.getItemAtPosition(position);
		startActivity(MessageDetailActivity.getIntent(mParentActivity, item));
		// The read flag is set only on the local item, after the detail screen is launched. The
		// adapter is then notified so the row is redrawn as read.
		item.isRead = 1;
		adapter.notifyDataSetChanged();
	}
}
