/*
 * Fetches a page of a store's packages. The constructor builds a ServerApi and stores the token,
 * store id, isSeckill flag, paging and sort values. onExecute hands all six to getPackageList and
 * parses the JSON reply into PackageListResult.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.ServerApi;
import cc.galdavio.youyitong.api.result.PackageListResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Fetches one page of a store's packages (flash-sale ones or the others) via ServerApi.getPackageList.
 */
public class PackageListAsyncTask extends BaseAsyncTask<PackageListResult> {

	private ServerApi api;
	private String token;
	private int storeId;
	/**
	 * Kept as a boolean; any conversion to request form is left to getPackageList.
	 */
	private boolean isSeckill;
	private int page;
	private int num;
	private int sort;

	public PackageListAsyncTask(Context ctx,
			AsyncTaskResultListener<PackageListResult> resultListener, String token, int storeId, boolean isSeckill, int page, int num, int sort) {
		super(ctx, resultListener);
		this.api = new ServerApi(ctx);
		this.token = token;
		this.storeId = storeId;
		this.isSeckill = isSeckill;
		this.page = page;
		this.num = num;
		this.sort = sort;
	}

	@Override
	protected PackageListResult onExecute() throws Exception {
		// The arguments go in constructor order. page, num and sort are all ints, so swapping them
		// here would still compile and would silently send the wrong values.
		String jsonResult = api.getPackageList(token, storeId, isSeckill, page, num, sort);
		PackageListResult result = JSONUtils.fromJson(jsonResult,
				PackageListResult.class);
		return result;
	}
}
