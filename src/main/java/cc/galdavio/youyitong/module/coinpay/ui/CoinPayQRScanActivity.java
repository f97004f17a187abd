/*
 * Full-screen barcode scanner that returns the first decoded text to its caller. onCreate restores
 * flash, autofocus, selected format indices and camera id from saved state or defaults. It then
 * builds a ZXingScannerView, limits it to the chosen formats and adds it to the content frame. The
 * camera runs only between onResume and onPause, with this activity registered as the result
 * handler. handleResult plays the default notification sound, puts the text in the extra_content
 * extra of the launching intent and finishes with RESULT_OK; the static getResult reads that extra
 * back.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.RouterActivity;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码支付扫码
 */
@RouterActivity("ACTIVITY_COINPAYQRSCAN")
public class CoinPayQRScanActivity extends Activity implements ZXingScannerView.ResultHandler {
    public static final int COINPAY_REQUEST_SCAN = 2333;

    private ZXingScannerView mScannerView;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String CAMERA_ID = "CAMERA_ID";
    private ImageView back;
    private boolean mFlash;
    private boolean mAutoFocus;
    private ArrayList<Integer> mSelectedIndices;
    /**
     * -1 is passed straight to startCamera whenever no camera id was saved.
     */
    private int mCameraId = -1;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qrscan);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinPayQRScanActivity.this.finish();
            }
        });
        // Without saved state the defaults are flash off, autofocus on, no chosen formats (which
        // setupFormats turns into all) and camera -1.
        if (state != null) {
            mFlash = state.getBoolean(FLASH_STATE, false);
            mAutoFocus = state.getBoolean(AUTO_FOCUS_STATE, true);
            mSelectedIndices = state.getIntegerArrayList(SELECTED_FORMATS);
            mCameraId = state.getInt(CAMERA_ID, -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
            mCameraId = -1;
        }

        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        // Runs after the scanner view exists, so the null check inside setupFormats passes and the
        // formats are applied.
        setupFormats();
        contentFrame.addView(mScannerView);


    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera(mCameraId);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera(); // Release the camera while in background
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScannerView.stopCamera(); // Stop camera on destroy
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
        state.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        state.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices);
        state.putInt(CAMERA_ID, mCameraId);
    }

    /**
     * Null or empty indices mean all formats: the list is filled with every index of ALL_FORMATS,
     * 0 to n-1 for n formats, and that full list is what gets saved. Each index is mapped to its
     * BarcodeFormat, and the list is applied only if the scanner view already exists.
     */
    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        for (int index : mSelectedIndices) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_CANCELED with no data, so getResult(null) gives it an empty
        // string. The back icon in onCreate finishes without setting a result, which also leaves
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void handleResult(Result rawResult) {
        L.d(rawResult.getText());
        try {
            // Sound failures, including a null ringtone, are caught, reported and logged, and
            // never stop the result from being returned.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            BugHelper.bugReport(e);
            L.e(e.getMessage());
        }
        L.d("Contents = " + rawResult.getText() +
                ", Format = " + rawResult.getBarcodeFormat().toString());


        // Reuses the intent that started this activity as the result data, so its original extras
        // travel back along with extra_content.
        Intent intent = getIntent();
        intent.putExtra("extra_content", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Returns an empty string for a null intent but null when the intent lacks the extra, so
     * callers must handle both.
     */
    public static String getResult(Intent intent) {
        if (intent == null) {
            return "";
        }
        String str = intent.getStringExtra("extra_content");
        return str;
    }
}
