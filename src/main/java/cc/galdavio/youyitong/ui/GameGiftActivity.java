/*
 * Hosts two gift tabs in one container: radio buttons swap between the gift list fragment and the
 * member's own gifts fragment. Claiming a gift goes through clickGet, which reads the gift from
 * the clicked view's tag and posts the claim with the member token, then reports the server's
 * answer as a message.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.entity.GameGiftItemEntity;
import cc.galdavio.youyitong.api.task.ReceiveGameGiftAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.ui.fragment.GameGiftFragment;
import cc.galdavio.youyitong.ui.fragment.MyGameGiftFragment;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class GameGiftActivity extends CustomTitleBarActivity implements
		CompoundButton.OnCheckedChangeListener {

	@InjectView(id = R.id.rb_gift)
	private RadioButton mRbGift;

	@InjectView(id = R.id.rb_my_gift)
	private RadioButton mRbMyGift;

	/**
	 * Both fragments are created once per onCreate and reused by every tab switch.
	 */
	private GameGiftFragment gameGiftFragment;
	private MyGameGiftFragment myGameGiftFragment;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, GameGiftActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameGiftFragment = new GameGiftFragment();
		myGameGiftFragment = new MyGameGiftFragment();

		// Only on a fresh start; after recreation the fragment manager restores the fragment that
		// was showing.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_view, gameGiftFragment).commit();
		}

		mRbGift.setOnCheckedChangeListener(this);
		mRbMyGift.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_game_gift);
	}

	public void receiveGameGift(int giftId) {
		showLoadingMessage("请稍候...", true);
		new ReceiveGameGiftAsyncTask(mActivity,
				new AsyncTaskResultListener<BaseResult>() {

					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						// Both success and a server-side rejection arrive here; only isSuccess
						// tells them apart.
						if (result.isSuccess()) {
							showSuccessMessage("领取成功");
						} else {
							showInfoMessage(result.getRetString());
						}

					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						showErrorMessage("网络异常");
					}
				}, appContext.getMemberInfo().getToken(), giftId).execute();

	}

	public void clickGet(View view) {
		// The view's tag must hold the GameGiftItemEntity for that row, or the cast fails.
		GameGiftItemEntity gameGift = (GameGiftItemEntity) view.getTag();
		receiveGameGift(gameGift.gameGiftId);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires for the button being unchecked; only the newly checked one
		// replaces the fragment, so each switch makes one transaction.
		if (isChecked) {
			if (buttonView == mRbGift) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_view, gameGiftFragment).commit();
			} else if (buttonView == mRbMyGift) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_view, myGameGiftFragment)
						.commit();
			}
		}
	}
}
