/*
 * Camera scanner that returns the first code it reads to the screen that started it: the text goes
 * in extra_content with RESULT_OK, or RESULT_CANCELED comes back when the member leaves. The
 * scanner view is built in code and placed in the layout's content frame. The camera runs only
 * between onResume and onPause, and getResult reads the text back out of the returned intent.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;

import com.google.zxing.Result;
import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.RouterActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫：扫到的内容放在extra_content里返回给打开它的页面（请求码1012）
 */
@RouterActivity("qr_scan")
public class QRScanActivity extends Activity implements ZXingScannerView.ResultHandler {
    /**
     * 扫描请求码
     */
    public static final int REQUEST_SCAN = 1012;

    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qrscan);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The zxing scanner view clears its handler once it delivers a result, so the handler is
        // set again on each resume before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen is not in front, so the next resume, or another
        // app, can open it.
        mScannerView.stopCamera();
    }

    @Override
    public void onBackPressed() {
        // The back arrow calls this too, so both ways out report a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void handleResult(Result rawResult) {
        L.d("Contents = " + rawResult.getText());
        Intent intent = new Intent();
        intent.putExtra("extra_content", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 扫描结果，没有结果时为""
     */
    public static String getResult(Intent intent) {
        // A cancel comes back with no intent at all, and a missing extra is also turned into "",
        // so callers can test for an empty string.
        if (intent == null || intent.getStringExtra("extra_content") == null) {
            return "";
        }
        return intent.getStringExtra("extra_content");
    }
}
