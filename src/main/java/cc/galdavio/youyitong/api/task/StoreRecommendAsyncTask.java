/*
 * Submits a recommended store. The constructor builds a StoreApi and stores the token, name,
 * address, phone and image path as given. onExecute sends them to storeRecommend and parses the
 * reply into a BaseResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.StoreApi;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Sends a recommended store (name, address, phone and an optional photo) via StoreApi.storeRecommend. A null photo path is sent as no photo.
 */
public class StoreRecommendAsyncTask extends BaseAsyncTask<BaseResult> {

	private StoreApi api;
	private String token;
	private String name;
	private String address;
	private String tel;
	private String imagePath;

	public StoreRecommendAsyncTask(Context ctx,
			AsyncTaskResultListener<BaseResult> resultListener, String token, String name, String address, String tel, String imagePath) {
		super(ctx, resultListener);
		this.api = new StoreApi(ctx);
		this.token = token;
		this.name = name;
		this.address = address;
		this.tel = tel;
		this.imagePath = imagePath;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// A null imagePath is swapped for an empty string here, at call time, rather than in the
		// constructor, so the field itself can stay null. A non-null path is passed through
		// unchanged.
		String jsonResult = api.storeRecommend(token, name, address, tel, imagePath == null ? "" : imagePath);
		BaseResult result = JSONUtils.fromJson(jsonResult,
				BaseResult.class);
		return result;
	}
}
