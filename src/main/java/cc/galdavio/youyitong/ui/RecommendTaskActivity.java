/*
 * Builds the recommendation screen. It loads an HTML description from assets with its #Integral#
 * placeholder filled in, and shows a QR code for a share link made from the user id and store id.
 * The qrcode and url fields are shared state: onCreate sets both, getRecommentLink can replace
 * both with the server's link, and share and the zoom click read whatever values are current.
 * Sharing first writes the bitmap to a PNG in the external cache, and it goes ahead only when that
 * save succeeds.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.MyRecommendLinkResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.MyRecommendLinkAsyncTask;
import cc.galdavio.youyitong.helper.QRCodeHelper;
import cc.galdavio.youyitong.helper.ShareHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.AssetsUtil;
import cc.galdavio.youyitong.util.CompressPictureUtils;

import java.io.File;

import org.droidparts.annotation.inject.InjectView;

public class RecommendTaskActivity extends CustomTitleBarActivity implements View.OnClickListener {

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, RecommendTaskActivity.class);
        return intent;
    }

    @InjectView(id = R.id.web_view)
    private WebView mWebView;

    @InjectView(click = true, id = R.id.iv_qrcode)
    private ImageView mIvQrcode;

    @InjectView(click = true, id = R.id.btn_share)
    private Button mBtnShare;

    private Bitmap qrcode;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String html = AssetsUtil.getHtmlFromFile(mActivity, "recommend_task_description.html");
        // replaceAll treats its first argument as a regex and replaces every occurrence. The value
        // is taskScore2.push, or 0 when taskScore2 is null, so a push of 5 puts "5" in each
        // placeholder.
        html = html.replaceAll("#Integral#", String.valueOf(appContext.taskScore2 == null ? 0 : appContext.taskScore2.push));
        // The base URL lets relative links and resources in the asset HTML resolve against the
        // server host.
        mWebView.loadDataWithBaseURL("https://api.app-service.example", html, "text/html", "utf-8", null);

        // The two %s slots take the user id and then the store id, in that order.
        url = String.format("http://api.app-service.example/html5.php/Share/extension?userid=%s&storeid=%s", appContext.getMemberInfo().getUserId(), appContext.getCurrentStoreInfoModel().storeId);
        // getRecommentLink passes the same 420 argument, so a server-supplied link is encoded the
        // same way as this default one.
        qrcode = QRCodeHelper.createQRCode(url, 420);
        mIvQrcode.setImageBitmap(qrcode);
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_recommend_task);
    }

    public void getRecommentLink() {

        new MyRecommendLinkAsyncTask(mActivity, new BaseAsyncTaskResultListener<MyRecommendLinkResult>(mActivity) {

            @Override
            public void onAsyncTaskSuccess(MyRecommendLinkResult result) {
                if (result.isSuccess()) {

                    // Any exception thrown while building or showing the code is caught here and
                    // reported as a message instead of escaping the callback.
                    try {
                        url = result.url;
                        qrcode = QRCodeHelper.createQRCode(result.url, 420);
                        mIvQrcode.setImageBitmap(qrcode);
                    } catch (Exception e) {
                        showErrorMessage("生成二维码失败");
                    }
                } else {
                    showInfoMessage(result.getRetString());
                }
            }
        }, appContext.getMemberInfo().getToken()).execute();
    }

    private void share() {
        // The file name is fixed, so each share overwrites the image written by the previous one.
        File f = new File(mActivity.getExternalCacheDir(), "my_recommend_qrcode.png");
        boolean b = CompressPictureUtils.saveBitmap(qrcode, f);
        if (b) {
            String content = "玩游戏？找优惠？上游艺宝！\n" + url;
            // The same text, a slogan followed by the link, fills two argument slots, alongside
            // the saved image path and the link itself.
            ShareHelper.doShareNoIntegral(this, null, f.getAbsoluteFile().toString(), content, content, url, false, null);
        } else {
            showErrorMessage("保存图片失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnShare) {
            share();
        } else if (v == mIvQrcode) {
            if (qrcode != null) {
                // The zoom screen takes its bitmap from a static field, so the field must be set
                // before startActivity. The null check keeps the zoom screen from opening with
                // nothing to show.
                ZoomPhotoActivity.bitmap = qrcode;
                startActivity(ZoomPhotoActivity.getIntent(mActivity));
            }
        }
    }
}
