/*
 * Shows one gift, either a store gift or a platform gift as chosen by the type extra, and lets the
 * user pick a quantity, then redeem, buy or share it. Both detail loaders pass their result to
 * showDetail, which stores it in detail and limitNum and fills the views. Exchange and the share
 * button do nothing until that result is stored. Store gifts always go through buyStore. Platform
 * gifts go to a points exchange or a cash purchase, depending on cost and points. Paid orders are
 * handed to PayActivity with the order id and the price returned by the server.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BuyPlatformGiftResult;
import cc.galdavio.youyitong.api.result.BuyStoreGiftResult;
import cc.galdavio.youyitong.api.result.ExchangePlatformGiftResult;
import cc.galdavio.youyitong.api.result.StoreGiftDetailResult;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.BuyPlatformGiftAsyncTask;
import cc.galdavio.youyitong.api.task.BuyStoreGiftAsyncTask;
import cc.galdavio.youyitong.api.task.ExchangePlatformGiftAsyncTask;
import cc.galdavio.youyitong.api.task.PlatformGiftDetailAsyncTask;
import cc.galdavio.youyitong.api.task.StoreGiftDetailAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.helper.ShareHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.URLImageGetter;
import cc.galdavio.youyitong.widget.TimeTextView;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetcher;

/**
 * 礼品详情
 * 
 * 
 */
public class GiftDetailActivity extends CustomTitleBarActivity implements View.OnClickListener {

	public static final int	TYPE_STORE	= 1;										// 店铺礼品
	public static final int	TYPE_PLATFORM	= 2;						// 平台礼品

	public static final String	EXTRA_TYPE		= "extra_type";
	public static final String	EXTRA_GIFT_ID	= "extra_gift_id";						// 礼品ID

	/**
	 * Chooses both the detail request and the purchase path. Any value other than TYPE_STORE or
	 * TYPE_PLATFORM loads nothing, and exchange then does nothing.
	 */
	@InjectBundleExtra(key = EXTRA_TYPE)
	private int					type;
	/**
	 * Stored under EXTRA_GIFT_ID, but the extra holds the whole entity; giftId and isSeckill are
	 * read from it for the detail request.
	 */
	@InjectBundleExtra(key = EXTRA_GIFT_ID)
	private StoreGiftItemEntity	giftItem;
	@InjectView(id = R.id.iv_image)
	private ImageView			mIvImage;
	@InjectView(id = R.id.tv_name)
	private TextView			mTvName;
	@InjectView(id = R.id.tv_price)
	private TextView			mTvPrice;
	@InjectView(id = R.id.tv_inventory)
	private TextView			mTvInventory;
	@InjectView(id = R.id.tv_date)
	private TextView			mTvTime;
	@InjectView(id = R.id.tv_limit_num)
	private TextView			mTvLimitNum;
	@InjectView(id = R.id.tv_detail)
	private TextView			mTvDetail;
	@InjectView(id = R.id.iv_reduce, click = true)
	private ImageView			mIvReduce;
	@InjectView(id = R.id.tv_count)
	private TextView			mTvCount;
	@InjectView(id = R.id.iv_add, click = true)
	private ImageView			mIvAdd;
	/**
	 * Countdown shown only for seckill gifts.
	 */
	@InjectView(id = R.id.tv_time)
	private TimeTextView		mTvSysj;

	@InjectView(id = R.id.btn_exchange, click = true)
	private Button				mBtnExchange;

	@InjectDependency
	private ImageFetcher		imageFetcher;

	/**
	 * Null until a detail request succeeds; exchange and the share button check it first.
	 */
	private StoreGiftDetailResult	detail;
	
	/**
	 * Quantity cap from the loaded detail; 0 means addCount applies no cap.
	 */
	private int limitNum = 0;

	public static Intent getIntent(Context ctx, StoreGiftItemEntity giftItem, int type) {
		Intent i = new Intent(ctx, GiftDetailActivity.class);
		i.putExtra(EXTRA_GIFT_ID, giftItem);
		i.putExtra(EXTRA_TYPE, type);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTitleBarShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing needs the image, name and link from the loaded detail.
				if (detail != null)
					showShare();
			}
		});
		switch (type) {
		case TYPE_STORE:// 店铺礼品
			getDetail();
			break;

		case TYPE_PLATFORM:// 游艺宝礼品
			getPlatformDetail();
			break;
		default:
			break;
		}

	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_gift_detail);
	}

	/** 店铺礼品详情 */
	private void getDetail() {
		showLoadingMessage("加载中...", true);
		new StoreGiftDetailAsyncTask(mActivity, new BaseAsyncTaskResultListener<StoreGiftDetailResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(StoreGiftDetailResult result) {
				if (result.isSuccess()) {
					// On success the loading message is dismissed; on failure it is replaced by
					// the server's message.
					dismissMessage();
					showDetail(result);
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, giftItem.giftId, giftItem.isSeckill).execute();
	}

	/** 平台礼品详情 */
	private void getPlatformDetail() {
		showLoadingMessage("加载中...", true);
		// Same handling as getDetail, so both gift types reach showDetail with a
		// StoreGiftDetailResult.
		new PlatformGiftDetailAsyncTask(mActivity, new BaseAsyncTaskResultListener<StoreGiftDetailResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(StoreGiftDetailResult result) {
				if (result.isSuccess()) {
					dismissMessage();
					showDetail(result);
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, giftItem.giftId, giftItem.isSeckill).execute();
	}

	private void showDetail(StoreGiftDetailResult result) {
		detail = result;
		// Kept so addCount can cap the quantity.
		limitNum = result.limitNum;
		imageFetcher.attachImage(result.image, mIvImage);
		mTvName.setText(result.name);
		// For example, cost 12.5 with 100 points gives the buy label with price plus points, and
		// cost 0 with 100 points gives the exchange label with points only. When both are zero the
		// button keeps its layout text and 0 points is shown.
		if (result.cost > 0 && result.integral > 0) {
			mBtnExchange.setText("立即购买");
			mTvPrice.setText(String.format("售价: ￥%.2f + %s积分", result.cost, result.integral));
		} else if (result.cost == 0 && result.integral > 0) {
			mBtnExchange.setText("立即兑换");
			mTvPrice.setText(String.format("需要积分: %s", result.integral));
		} else if (result.cost > 0 && result.integral == 0) {
			mBtnExchange.setText("立即购买");
			mTvPrice.setText(String.format("售价: ￥%.2f", result.cost));
		} else {
			mTvPrice.setText(String.format("需要积分: %s", "0"));
		}
		mTvInventory.setText(String.format("库存 %s", result.count));
		// Makes links in the HTML introduction clickable.
		mTvDetail.setMovementMethod(LinkMovementMethod.getInstance());

		// Loads images referenced in the HTML into mTvDetail.
		URLImageGetter ReviewImgGetter = new URLImageGetter(mActivity, mTvDetail);
		mTvDetail.setText(Html.fromHtml(result.introduction, ReviewImgGetter, null));

		try {
			// The deadline string is taken as seconds and multiplied by 1000 to get milliseconds.
			// If the text is not a number, the catch shows the raw text instead.
			mTvTime.setText(String.format("兑换截止日期:%s", DateTimeHelper.toyyyyMMdd(Long.valueOf(result.exchangeDeadline) * 1000L)));
		} catch (Exception e) {
			mTvTime.setText(String.format("兑换截止日期:%s", result.exchangeDeadline));
		}
		if (result.limitNum > 0) {
			mTvLimitNum.setVisibility(View.VISIBLE);
			mTvLimitNum.setText(String.format("限%s件", result.limitNum));
		} else {
			mTvLimitNum.setVisibility(View.GONE);
		}
		if (result.isSeckill()) {
			mTvSysj.setVisibility(View.VISIBLE);
			// Counts down from serverTime to startTime. The run guard keeps a second showDetail
			// call from starting another countdown.
			mTvSysj.setTimes(Long.valueOf(result.serverTime), Long.valueOf(result.startTime));
			if (!mTvSysj.isRun()) {
				mTvSysj.run();//开始倒计时
			}
		} else {
			mTvSysj.setVisibility(View.GONE);
		}
	}

	/** 兑换 */
	private void exchange() {
		if (detail == null)
			return;
		switch (type) {
		case TYPE_STORE:
			buyStore();
			break;

		case TYPE_PLATFORM:
			// Points only leads to exchangePlatform and cash only leads to buyPlatform. A mixed
			// price, or both zero, shows a toast and sends nothing.
			if (detail.cost == 0 && detail.integral > 0) {
				exchangePlatform();
			} else if (detail.cost > 0 && detail.integral == 0) {
				buyPlatform();
			} else {
				Toast.makeText(mActivity, "无法购买", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	/** 积分兑换平台礼品 */
	private void exchangePlatform() {
		// The quantity comes from the count view, which reduceCount keeps at 1 or more.
		int num = Integer.valueOf(mTvCount.getText().toString());
		showLoadingMessage("请稍候...", true);
		new ExchangePlatformGiftAsyncTask(mActivity, new BaseAsyncTaskResultListener<ExchangePlatformGiftResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(ExchangePlatformGiftResult result) {
				if (result.isSuccess()) {
					showSuccessMessage("兑换成功");
					// Opens the receipt info screen for the new order.
					mActivity.startActivity(GiftReceiptInfoActivity.getIntent(mActivity, result.orderId));
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		}, appContext.getMemberInfo().getToken(), detail.giftId, num, detail.isSeckill).execute();
	}

	private void buyStore() {
		int num = Integer.valueOf(mTvCount.getText().toString());
		showLoadingMessage("请稍候...", true);
		new BuyStoreGiftAsyncTask(mActivity, new BaseAsyncTaskResultListener<BuyStoreGiftResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(BuyStoreGiftResult result) {
				if (result.isSuccess()) {
					// A price of 0 or less means the order needs no payment, so the main screen is
					// brought up and the gift list is opened on top of it.
					if (result.price <= 0) {// 零元兑换
						showSuccessMessage("兑换成功");
						Intent mainIntent = MainActivity.getIntent(mActivity);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(mainIntent); // 重新启动首页
						startActivity(MyGiftActivity.getIntent(mActivity));
					} else {
						dismissMessage();
						// The order name puts the current store's name in brackets before the gift
						// name.
						String orderName = String.format("[%s]%s", appContext.getCurrentStoreInfoModel().name, detail.name);
						// Hands the order to the payment screen with the store-gift type code and
						// that path's two notify endpoints.
						startActivity(PayActivity.getIntent(mActivity, "StoreGift", result.orderId, orderName, detail.name, result.price,
								"http://api.payments.example/businessApi.php/storeIntegralMall/alipayNotice",
								"http://api.payments.example/businessApi.php/storeIntegralMall/wxpayNotice"));
					}
				} else {
					showInfoMessage(result.getRetString());
				}

			}

		}, appContext.getMemberInfo().getToken(), detail.giftId, num, detail.isSeckill).execute();
	}

	/** 购买平台礼品 */
	private void buyPlatform() {
		int num = Integer.valueOf(mTvCount.getText().toString());
		new BuyPlatformGiftAsyncTask(mActivity, new BaseAsyncTaskResultListener<BuyPlatformGiftResult>(mActivity) {

			@Override
			public void onAsyncTaskSuccess(BuyPlatformGiftResult result) {
				if (result.isSuccess()) {
					String orderName = String.format("[%s]%s", appContext.getCurrentStoreInfoModel().name, detail.name);
					// Uses the platform type code and its own notify endpoints. No loading message
					// is shown before this request.
					startActivity(PayActivity.getIntent(mActivity, "YybGift", result.orderId, orderName, detail.name, result.price,
							"http://api.payments.example/businessApi.php/YybIntegralMall/alipayNotice",
							"http://api.payments.example/businessApi.php/YybIntegralMall/wxpayNotice"));
				} else {
					showInfoMessage(result.getRetString());
				}
			}

		}, appContext.getMemberInfo().getToken(), detail.giftId, num, detail.isSeckill).execute();
	}

	/** 购买数量的加1&减1 */
	private void addCount() {
		// With limitNum 3 and count 3, a tap does nothing; with limitNum 0 the count rises without
		// a cap.
		int count = Integer.valueOf(mTvCount.getText().toString());
		// 已达到限购数量则不能添加
		if (limitNum > 0) {
			if (count == limitNum)
				return;
		}
		mTvCount.setText(String.valueOf(++count));
	}

	private void reduceCount() {
		int count = Integer.valueOf(mTvCount.getText().toString());
		// Keeps the quantity at 1 or more; at 1 a tap does nothing.
		if (count > 1)
			mTvCount.setText(String.valueOf(--count));
	}

	private void showShare() {
		// Stays empty for an unknown type, so the shared text then starts with a newline before
		// the link.
		String summary = "";
		switch (type) {
		case TYPE_STORE:
			summary = String.format("%s%s\n%s", appContext.getCurrentStoreInfoModel().brandName, appContext.getCurrentStoreInfoModel().name, "礼品商城");
			break;
		case TYPE_PLATFORM:
			summary = "游艺宝\n平台商城";
			break;
		default:
			break;
		}
		// Passes the image, name and link from the loaded detail; the title bar listener only
		// calls this once detail is set.
		ShareHelper.doShare(mActivity, detail.image, null, detail.name, summary + "\n" + detail.shareLink, detail.shareLink, false, null, new ShareHelper.ShareListener() {
			@Override
			public void shareSuccess() {
				showSuccessMessage("分享成功");
			}

			@Override
			public void shareError(String msg) {
				showErrorMessage(msg);
			}

			@Override
			public void cancelShare() {
				showInfoMessage("取消分享");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Compares by identity against the injected views that were registered with click = true.
		if (v == mBtnExchange) {
			exchange();
		} else if (v == mIvAdd) {
			addCount();
		} else if (v == mIvReduce) {
			reduceCount();
		}
	}
}
