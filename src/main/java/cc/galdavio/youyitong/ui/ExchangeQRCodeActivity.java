/*
 * Shows a QR code that a member presents to redeem a gift, package, coupon or prize, together with
 * the redemption deadline. getIntent packs the type, order id and deadline into extras, and the
 * injected fields read them back. onCreate fills in the description and the deadline, then the
 * type picks one of four request methods. Each method sends the member token and order id to its
 * own server task and, on success, draws the returned key as a QR bitmap in ivQrcode. An empty
 * order id stops before any request, and an unknown type shows the texts without a code.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.CreateStoreCouponQRResult;
import cc.galdavio.youyitong.api.result.CreateStoreGiftQRResult;
import cc.galdavio.youyitong.api.result.CreateStorePackageQRResult;
import cc.galdavio.youyitong.api.result.CreateStorePrizeQRResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.CreateStoreCouponQRAsyncTask;
import cc.galdavio.youyitong.api.task.CreateStoreGiftQRAsyncTask;
import cc.galdavio.youyitong.api.task.CreateStorePackageQRAsyncTask;
import cc.galdavio.youyitong.api.task.CreateStorePrizeQRAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.helper.QRCodeHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

public class ExchangeQRCodeActivity extends CustomTitleBarActivity
{

    /**
     * getIntent and the InjectBundleExtra fields share these extra keys, so changing one string
     * changes both sides.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Values for EXTRA_TYPE; each one selects a request method in the switch in onCreate.
     */
    public static final int TYPE_GIFT = 1;

    public static final int TYPE_PACKAGE = 2;

    public static final int TYPE_COUPON = 3;
    
    public static final int TYPE_PRIZE = 4;

    /**
     * Starts empty and receives the bitmap only after a request succeeds.
     */
    @InjectView(id = R.id.iv_qrcode)
    private ImageView ivQrcode;

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @InjectBundleExtra(key = EXTRA_ORDER_ID)
    private String orderId;

    public static final String EXTRA_END_TIME = "extra_end_time";

    /**
     * The deadline, held as a decimal count of seconds in string form.
     */
    @InjectBundleExtra(key = EXTRA_END_TIME)
    private String endTime;

    @InjectView(id = R.id.tv_end_time)
    private TextView mTvEndTime;

    @InjectView(id = R.id.tv_description)
    private TextView mTvDescription;

    @InjectBundleExtra(key = EXTRA_TYPE)
    private int type;

    /**
     * type should be one of the TYPE_ constants; any other value leaves the screen without a code.
     */
    public static Intent getIntent(Context ctx, int type, String orderId,
            String endTime)
    {
        Intent intent = new Intent(ctx, ExchangeQRCodeActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_END_TIME, endTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The description string resource is parsed as HTML, so its markup is shown as styling.
        mTvDescription.setText(Html.fromHtml(getResources().getString(
                R.string.activity_exchange_qr_code_description)));

        // Long.valueOf throws on a null or non-numeric endTime, so callers must pass a number of
        // seconds. For example, "1000" becomes 1000000 milliseconds before formatting.
        String time = DateTimeHelper.toyyyyMMdd(Long.valueOf(endTime) * 1000);
        mTvEndTime.setText(String.format("兑换截止时间:%s", time));

        // Runs after the texts are set, so the deadline is visible while the request is pending.
        switch (type)
        {
            case TYPE_GIFT:
                getGiftExchangeCode();
                break;
            case TYPE_PACKAGE:
                getPackageExchangeCode();
                break;
            case TYPE_COUPON:
                getCouponExchangeCode();
                break;
            case TYPE_PRIZE:
            	getPrizeExchangeCode();
            	break;
            default:
                break;
        }
    }
    
    @Override
    public void onPreInject()
    {
        super.onPreInject();
        setContentView(R.layout.activity_exchange_qrcode);
    }

    /**
     * Package variant: it checks orderId, shows a loading message, then asks
     * CreateStorePackageQRAsyncTask for a key. Failures of the task itself are left to the
     * handling in BaseAsyncTaskResultListener, because only the success callback is overridden
     * here.
     */
    private void getPackageExchangeCode()
    {
        // An empty id is reported before any network call, so no loading message is shown in that
        // case.
        if (Strings.isEmpty(orderId))
        {
            showInfoMessage("无效套餐编号");
        } else
        {
            showLoadingMessage("请稍候...", false);
            new CreateStorePackageQRAsyncTask(mActivity,
                    new BaseAsyncTaskResultListener<CreateStorePackageQRResult>(
                            mActivity)
                    {
                        @Override
                        public void onAsyncTaskSuccess(
                                CreateStorePackageQRResult result)
                        {
                            // The loading message is dismissed only for a successful result. A
                            // failed result replaces it with the server's message instead.
                            if (result.isSuccess())
                            {
                                dismissMessage();
                                try
                                {
                                    // Any exception from createQRCode is reported as an error
                                    // message, and ivQrcode keeps whatever image it had.
                                    Bitmap qrcode = QRCodeHelper
                                            .createQRCode(result.key, 300);
                                    ivQrcode.setImageBitmap(qrcode);
                                } catch (Exception e)
                                {
                                    showErrorMessage("无法生成二维码");
                                }
                            } else
                            {
                                showInfoMessage(result.getRetString());
                            }
                        }
                    },
                    appContext.getMemberInfo().getToken(),
                    orderId
            ).execute();

        }
    }

    /**
     * Gift variant of the same flow. It uses CreateStoreGiftQRAsyncTask and its own message for an
     * empty id.
     */
    private void getGiftExchangeCode()
    {
        if (Strings.isEmpty(orderId))
        {
            showInfoMessage("无效礼品编号");
        } else
        {
            showLoadingMessage("请稍候...", false);
            new CreateStoreGiftQRAsyncTask(mActivity,
                    new BaseAsyncTaskResultListener<CreateStoreGiftQRResult>(
                            mActivity)
                    {
                        @Override
                        public void onAsyncTaskSuccess(
                                CreateStoreGiftQRResult result)
                        {
                            if (result.isSuccess())
                            {
                                dismissMessage();
                                try
                                {
                                    Bitmap qrcode = QRCodeHelper
                                            .createQRCode(result.key, 300);
                                    ivQrcode.setImageBitmap(qrcode);
                                } catch (Exception e)
                                {
                                    showErrorMessage("无法生成二维码");
                                }
                            } else
                            {
                                showInfoMessage(result.getRetString());
                            }
                        }
                    },
                    appContext.getMemberInfo().getToken(),
                    orderId
            ).execute();
        }
    }

    /**
     * Coupon variant, identical apart from the task, the result type and the empty-id message. A
     * change to the shared flow has to be made in all four methods.
     */
    private void getCouponExchangeCode()
    {
        if (Strings.isEmpty(orderId))
        {
            showInfoMessage("无效优惠券编号");
        } else
        {
            showLoadingMessage("请稍候...", false);
            new CreateStoreCouponQRAsyncTask(
                    mActivity,
                    new BaseAsyncTaskResultListener<CreateStoreCouponQRResult>(
                            mActivity)
                    {
                        @Override
                        public void onAsyncTaskSuccess(
                                CreateStoreCouponQRResult result)
                        {
                            if (result.isSuccess())
                            {
                                dismissMessage();
                                try
                                {
                                    Bitmap qrcode = QRCodeHelper
                                            .createQRCode(result.key, 300);
                                    ivQrcode.setImageBitmap(qrcode);
                                } catch (Exception e)
                                {
                                    showErrorMessage("无法生成二维码");
                                }
                            } else
                            {
                                showInfoMessage(result.getRetString());
                            }
                        }
                    },
                    appContext.getMemberInfo().getToken(),
                    orderId
            ).execute();
        }
    }

    /**
     * Prize variant. It follows the same steps as the other three, using
     * CreateStorePrizeQRAsyncTask and CreateStorePrizeQRResult.
     */
    private void getPrizeExchangeCode()
    {
    	if (Strings.isEmpty(orderId))
    	{
    		showInfoMessage("无效中奖编号");
    	} else
    	{
    		showLoadingMessage("请稍候...", false);
    		new CreateStorePrizeQRAsyncTask(
    				mActivity,
    				new BaseAsyncTaskResultListener<CreateStorePrizeQRResult>(
    						mActivity)
    				{
    					@Override
    					public void onAsyncTaskSuccess(
    							CreateStorePrizeQRResult result)
    					{
    						if (result.isSuccess())
    						{
    							dismissMessage();
    							try
    							{
    								Bitmap qrcode = QRCodeHelper
    										.createQRCode(result.key, 300);
    								ivQrcode.setImageBitmap(qrcode);
    							} catch (Exception e)
    							{
    								showErrorMessage("无法生成二维码");
    							}
    						} else
    						{
    							showInfoMessage(result.getRetString());
    						}
    					}
    				},
    				appContext.getMemberInfo().getToken(),
    				orderId
    				).execute();
    	}
    }
    
}
