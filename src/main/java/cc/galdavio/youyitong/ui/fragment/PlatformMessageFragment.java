/*
 * Lists the messages of one store and category a page at a time. onActivityCreated starts with
 * onRefresh, and every refresh or load runs the inherited handler first and then getMessages. The
 * answer either replaces the adapter or appends to it. storeId() and category() feed the request,
 * so a subclass picks other messages by overriding just those two.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MessageAdapter;
import cc.galdavio.youyitong.api.result.MessageResult;
import cc.galdavio.youyitong.api.task.MessageListAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshFragment;
import cc.galdavio.youyitong.widget.SwipeListView;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The platform's messages (category 1) of the message center; a swipe opens a row's delete button.
 */
public class PlatformMessageFragment extends BasePullRefreshFragment {
	/**
	 * Its getRightViewWidth() is passed to each new adapter, for the delete button a row swipes
	 * out.
	 */
	@InjectView(id = R.id.list_view)
	private SwipeListView swipeListView;
	private MessageAdapter adapter;

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		getMessages();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getMessages();
	}

	private void getMessages() {
		new MessageListAsyncTask(mParentActivity,
				new AsyncTaskResultListener<MessageResult>() {

					@Override
					public void onAsyncTaskSuccess(MessageResult result) {
						// Stopping comes before the result check, so an unsuccessful answer also
						// ends the running refresh or load.
						stopRefreshOrLoadMore();
						if (result.isSuccess()) {
							// A refresh builds a new adapter holding the first page. A load-more
							// appends the rows to the adapter made by the last refresh and
							// redraws.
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
				}, appContext.getMemberInfo().getToken(), storeId(), category(), page, num)
				.execute();
	}

	/** The store whose messages are listed: 0 for the platform's. */
	protected int storeId() {
		return 0;
	}

	/** The message category: 1 the platform's. */
	protected int category() {
		return 1;
	}
}
