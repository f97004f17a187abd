/*
 * Sends the member's profile edit (nickname, the three area ids and the address) to the server
 * with the login token, and parses the JSON answer into a BaseResult for the listener passed in.
 * The constructor only stores the values, and nothing is sent until the task runs onExecute.
 */
package cc.galdavio.youyitong.api.task;

import android.content.Context;

import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.util.JSONUtils;

import org.droidparts.concurrent.task.AsyncTaskResultListener;

/**
 * Saves the member's nickname, area and address.
 */
public class UpdateInfoAsyncTask extends BaseAsyncTask<BaseResult> {

	private String token;
	private String nickname;
	private int provinceId;
	private int cityId;
	private int countryId;
	private String address;

	public UpdateInfoAsyncTask(Context ctx, AsyncTaskResultListener<BaseResult> resultListener, String token, String nickname, int provinceId, int cityId, int countryId, String address) {
		super(ctx, resultListener);
		this.token = token;
		this.nickname = nickname;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.countryId = countryId;
		this.address = address;
	}

	@Override
	protected BaseResult onExecute() throws Exception {
		// serverApi comes from BaseAsyncTask, and the stored values go to it unchanged, since none
		// of them are checked here.
		String jsonResult = serverApi.editMemberInfo(token, nickname, provinceId, cityId, countryId, address);
		return JSONUtils.fromJson(jsonResult, BaseResult.class);
	}
}
