/*
 * Full-screen QR scanner that reads a code, checks its parameters and submits them to the server.
 * The camera view is created in onCreate, started in onResume with the saved camera id and focus
 * setting, and stopped on pause and destroy. Flash, focus, format indices and camera id survive
 * recreation through the instance-state bundle. A decoded result plays the notification sound and
 * is parsed as URL parameters, and only a two-entry set reaches the presenter with its gn and sn
 * values. Presenter callbacks and invalid content each show a toast and close the screen.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.presenter.DiscoverQRScanPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.DiscoverQScanReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IDiscoverQRScanView;
import cc.galdavio.youyitong.module.util.UrlParseUtil;
import cc.galdavio.youyitong.module.util.ViewUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫
 */
@RouterActivity("ACTIVITY_DISCOVER_QR_SCAN")
public class DiscoverQRScanActivity extends RxAppCompatActivity implements ZXingScannerView.ResultHandler, IDiscoverQRScanView {

    /**
     * 扫描请求码
     */
    public static final int REQUEST_SCAN = 1012;
    /**
     * Bundle keys for the scanner settings, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String CAMERA_ID = "CAMERA_ID";
    private ZXingScannerView mScannerView;
    private ImageView back;
    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * Indexes into ZXingScannerView.ALL_FORMATS. A null or empty list is replaced by setupFormats
     * with every index.
     */
    private ArrayList<Integer> mSelectedIndices;
    /**
     * -1 is used when no camera was saved and is passed unchanged to startCamera.
     */
    private int mCameraId = -1;

    DiscoverQRScanPresenter presenter;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qrscan);


        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //状态恢复
        if (state != null) {
            // The defaults match the fresh-start branch: flash off, autofocus on, all formats and
            // camera id -1.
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

        //添加扫描视图
        mScannerView = new ZXingScannerView(this);
        // This must run after the scanner view exists; otherwise setupFormats' null check skips
        // setFormats and the chosen formats never reach the scanner.
        setupFormats();
        contentFrame.addView(mScannerView);
        // handleResult calls the presenter, so it is created here, before onResume starts the
        // camera.
        presenter = new DiscoverQRScanPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached on each resume before the camera starts, so decoded results
        // reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera(mCameraId);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startCamera in onResume, so the camera is held only between resume and pause.
        mScannerView.stopCamera();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScannerView.stopCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
        state.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        // After setupFormats this list is not null, so a restored activity uses the same format
        // indices.
        state.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices);
        state.putInt(CAMERA_ID, mCameraId);
    }


    /**
     * Turns mSelectedIndices into BarcodeFormat values. With no selection it first fills the list
     * with every index, 0 to n-1 for n entries in ALL_FORMATS, so the scanner accepts every
     * format.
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
        // With no view yet, the indices are still normalised and only setFormats is skipped.
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        L.d(rawResult.getText()); // Prints scan results

        //接收返回结果
        String result = rawResult.getText();

        // A failure to play the sound is reported and logged, and the scanned text is still
        // processed afterwards.
        try {
            Uri notification = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(
                    getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            BugHelper.bugReport(e);
            L.e(e.getMessage());
        }

        if (!TextUtils.isEmpty(result)) {
            L.e("---->" + result);
            String game_player_n = "";
            String serial_no = "";
            // The parsed map must hold exactly two entries. With two keys other than gn and sn,
            // both values stay empty strings and are still sent to the presenter.
            Map<String, String> resultMap = UrlParseUtil.parseParams(result);
            // 二维码参数须恰好为两项
            if (resultMap != null && resultMap.size() == 2) {

                for (String key : resultMap.keySet()) {
                    String val = resultMap.get(key);
                    if ("gn".equals(key)) {
                        game_player_n = val;
                    }
                    if ("sn".equals(key)) {
                        serial_no = val;
                    }
                }
                presenter.matchScanCodeState(game_player_n, serial_no);
            } else {
                onScanContentUnLaw();
            }
        } else {
            onScanContentUnLaw();
        }
    }


    /**
     * Shared rejection path for empty text and unusable parameters: it shows a fixed message and
     * closes the scanner.
     */
    public void onScanContentUnLaw() {
        ToastUtils.showInfoToast(this, "二维码内容不符合规定");
        finish();
    }


    /**
     * 从data中获得扫描结果
     */
    public static String getResult(Intent data) {
        // Returns an empty string for a null Intent. Otherwise it returns the string stored under
        // extra_content, which is null when that extra is absent.
        if (data == null) {
            return "";
        } else {
            return data.getStringExtra("extra_content");
        }
    }

    @Override
    public DiscoverQScanReposity getReposity() {
        // Each call creates a new instance, and the repository class keeps no fields.
        return new DiscoverQScanReposity();
    }

    @Override
    public void onScanSuccess(WrapperResult wrapperResult) {
        // Shows the server's message and closes the scanner, so a successful scan always ends this
        // screen.
        ViewUtil.showToast(getApplicationContext(), wrapperResult.getRetMsg());
        finish();
    }

    @Override
    public void onScanFailed(String errorMsg) {
        // A failure also closes the screen, so the scanner must be reopened to try again.
        ToastUtils.showInfoToast(this, errorMsg);
        finish();
    }

    /**
     * Unlike handleResult, this check needs only the gn and sn keys and accepts extra entries. A
     * null map gives false.
     */
    public static boolean isJoinCampaignCodeParam(Map<String, String> param) {
        if (null == param) return false;
        if (param.containsKey("gn") && param.containsKey("sn")) {
            return true;
        }
        return false;
    }
}
