// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// picks pictures from the album or the camera through Android's own intents and hands the resulting files
// back through a TakeResultListener once the host forwards onActivityResult.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Lets the user choose up to limit pictures from the gallery/documents. */
    void onPickMultiple(int limit);

    /** Lets the user choose one picture, crops it as the options say and writes it to outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes a photo with the camera, crops it as the options say and writes it to outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picked pictures are afterwards also compressed; see CompressConfig. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
