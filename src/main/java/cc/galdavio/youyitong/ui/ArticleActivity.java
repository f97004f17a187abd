/*
 * Lists the articles of one category in a pull-to-refresh, load-more list. The static intent
 * builders fix the category id and the title. onCreate starts the first refresh, and both refresh
 * and load-more call getArticles with the base class's page and num. Each response is mapped from
 * article entities to information items. A refresh builds a new adapter, while a load-more appends
 * to the existing one, so a load-more needs an earlier refresh. Tapping a row opens the detail
 * screen for that item's id.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ArticleAdapter;
import cc.galdavio.youyitong.api.result.ArticleResult;
import cc.galdavio.youyitong.api.result.entity.ArticleItemEntity;
import cc.galdavio.youyitong.api.result.entity.InformationItemEntity;
import cc.galdavio.youyitong.api.task.StoreAtricleAsyncTask;
import cc.galdavio.youyitong.ui.base.BasePullRefreshListActivity;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * The articles of one category (activities, new machines, news, knowledge) of the current store
 * and of the platform, newest first; a row opens the article.
 */
public class ArticleActivity extends BasePullRefreshListActivity implements AdapterView.OnItemClickListener {

	private static final String EXTRA_CATEGORY_ID = "extra_category_id";
	private static final String EXTRA_TITLE = "extra_title";

	@InjectBundleExtra(key = EXTRA_CATEGORY_ID)
	private int categoryId;
	@InjectBundleExtra(key = EXTRA_TITLE)
	private String title;

	private ArticleAdapter adapter;

	private static Intent getIntent(Context ctx, int categoryId, String title) {
		Intent intent = new Intent(ctx, ArticleActivity.class);
		intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
		intent.putExtra(EXTRA_TITLE, title);
		return intent;
	}

	public static Intent getActivityIntent(Context ctx) {
		return getIntent(ctx, StoreAtricleAsyncTask.CATEGORY_ID_ACTIVITY, "活动消息");
	}

	public static Intent getMachineRecommend(Context ctx) {
		return getIntent(ctx, StoreAtricleAsyncTask.CATEGORY_ID_GAME_INFORMATION, "新机推荐");
	}

	public static Intent getYYInformationIntent(Context ctx) {
		return getIntent(ctx, StoreAtricleAsyncTask.CATEGORY_ID_YYINFORMATION, "游艺资讯");
	}

	public static Intent getKnowledgeIntent(Context ctx) {
		return getIntent(ctx, StoreAtricleAsyncTask.CATEGORY_ID_KNOWLEDGE, "游戏知识");
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_article);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarTitle(title);
		getListView().setOnItemClickListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// super.onRefresh() and super.onLoad() run before the request, so isRefresh() and
		// isLoadMore() are set when the answer arrives.
		super.onRefresh();
		getArticles();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		getArticles();
	}

	private void getArticles() {
		// With no current store, the request is sent with store id 0.
		int storeId = appContext.getCurrentStoreInfoModel() == null ? 0 : appContext.getCurrentStoreInfoModel().storeId;
		new StoreAtricleAsyncTask(mActivity, new AsyncTaskResultListener<ArticleResult>() {

			@Override
			public void onAsyncTaskSuccess(ArticleResult result) {
				// This runs first on both success and failure, so the refresh or load-more
				// indicator is always stopped.
				stopRefreshOrLoadMore();
				if (result.isSuccess()) {
					// Only the id, title, description and time are copied; the article's other
					// fields are not kept.
					ArrayList<InformationItemEntity> items = new ArrayList<InformationItemEntity>();
					for (ArticleItemEntity article : result.list) {
						InformationItemEntity item = new InformationItemEntity();
						item.id = article.articleId;
						item.title = article.title;
						item.description = article.description;
						item.time = article.time;
						items.add(item);
					}
					// If the base class reports neither state, the mapped items are dropped.
					if (isRefresh()) {
						adapter = new ArticleAdapter(mActivity, items);
						getListView().setAdapter(adapter);
					} else if (isLoadMore()) {
						// This relies on the adapter created by an earlier refresh.
						adapter.addItems(items);
						adapter.notifyDataSetChanged();
					}
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				stopRefreshOrLoadMore();
				showErrorMessage("网络异常");
			}
		}, categoryId, storeId, page, num).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter holds InformationItemEntity rows, so the cast holds, and item.id is the
		// articleId copied in getArticles.
		InformationItemEntity item = (InformationItemEntity) parent.getItemAtPosition(position);
		startActivity(ArticleDetailActivity.getIntent(mActivity, item.id));
	}
}
