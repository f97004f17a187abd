/*
 * Opens the camera as a QR-code scanner and returns the first decoded text to the caller.
 * initiateScan starts this screen with a fixed request code. parseScanResult, called from the
 * caller's onActivityResult, reads the text back only when that same code arrives together with
 * RESULT_OK. The scanner view is built in onCreate and added to the injected content frame. The
 * camera follows the activity lifecycle: it starts in onResume and is stopped in onPause and again
 * in onDestroy.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.droidparts.annotation.inject.InjectView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    public final static String EXTRA_SCAN_RESULT = "extra_scan_result";

    public static void initiateScan(Activity activity) {
        Intent i = new Intent(activity, ScanActivity.class);
        // This request code must match the one checked in parseScanResult, or results will never
        // be read back.
        activity.startActivityForResult(i, 10102);
    }

    /**
     * A null return covers any other request code and any cancel, so a caller can pass every
     * onActivityResult call through this method and test for null.
     */
    public static String parseScanResult(int requestCode, int resultCode, Intent data) {

        String result = null;
        if (requestCode == 10102 && resultCode == RESULT_OK) {
            result = data.getStringExtra(EXTRA_SCAN_RESULT);
        }
        return result;
    }

    @InjectView(click = true, id = R.id.btn_cancel)
    private Button btnCancel;

    @InjectView(id = R.id.content_frame)
    ViewGroup contentFrame;

    private ZXingScannerView mScannerView;

    private List<BarcodeFormat> formats;

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        formats = new ArrayList<>();
        // With QR_CODE as the only listed format, the scanner is limited to QR codes.
        formats.add(BarcodeFormat.QR_CODE);

        mScannerView = new ZXingScannerView(this);            // Programmatically initialize the scanner view
        mScannerView.setResultHandler(this);                  // Register ourselves as a handler for scan results.
        mScannerView.setFlash(false);
        mScannerView.setAutoFocus(true);
        mScannerView.setFormats(formats);
        // The scanner view is created in code and added here, so it fills whatever space the
        // content_frame view has in the layout.
        contentFrame.addView(mScannerView);                   // Add the scanner view to the content frame
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.startCamera();          // Start camera on resume

    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        mScannerView.resumeCameraPreview(this);

        Intent intent = getIntent();
        // The decoded text is put under EXTRA_SCAN_RESULT on the launching intent, which is
        // returned with RESULT_OK, and then the screen finishes.
        intent.putExtra(EXTRA_SCAN_RESULT, result.getText());
        setResult(RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void onClick(View view) {
        if (view == btnCancel) {
            // Cancelling returns RESULT_CANCELED with no data, which parseScanResult turns into
            // null.
            setResult(RESULT_CANCELED);
            mActivity.finish();
        }
    }
}
