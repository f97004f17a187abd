// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// the TakePhoto that does the work. Album picks go through ACTION_PICK (one picture) or ACTION_GET_CONTENT
// (several), photos through MediaStore.ACTION_IMAGE_CAPTURE into a file of the app's external files folder
// (handed to the camera as a file Uri, or from Android 7 on through the FileProvider with the authority
// <package>.takephoto.fileprovider). On onActivityResult the picture is cropped/compressed as set up and its
// path is handed to takeSuccess; a cancelled pick calls takeCancel and a failure takeFail. All file work runs
// at once on the calling thread, so no compress dialog is shown.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x6A01;
    private static final int REQUEST_PICK_ONE = 0x6A02;
    private static final int REQUEST_PICK_MULTIPLE = 0x6A03;

    private static final String STATE_CAPTURE_FILE = "takephoto.captureFile";
    private static final String STATE_OUTPUT_URI = "takephoto.outPutUri";
    private static final String STATE_CROP_OPTIONS = "takephoto.cropOptions";
    private static final String STATE_LIMIT = "takephoto.limit";
    private static final String STATE_COMPRESS_CONFIG = "takephoto.compressConfig";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private File captureFile;
    private int limit = 1;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        String capturePath = savedInstanceState.getString(STATE_CAPTURE_FILE);
        captureFile = capturePath == null ? null : new File(capturePath);
        outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT_URI);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP_OPTIONS);
        limit = savedInstanceState.getInt(STATE_LIMIT, 1);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(STATE_COMPRESS_CONFIG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_CAPTURE_FILE, captureFile == null ? null : captureFile.getAbsolutePath());
        outState.putParcelable(STATE_OUTPUT_URI, outPutUri);
        outState.putSerializable(STATE_CROP_OPTIONS, cropOptions);
        outState.putInt(STATE_LIMIT, limit);
        outState.putSerializable(STATE_COMPRESS_CONFIG, compressConfig);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored: compression runs at once inside onActivityResult
        // with no dialog, while the library shows a progress dialog during compression when this
        // flag is true.
        this.compressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        // The system picker is used instead of the library's own album screen, so the picker never
        // sees the limit; pictures beyond it are dropped later, when onActivityResult takes only
        // the first limit Uris.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        }
        start(intent, REQUEST_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK_ONE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Context context = contextWrap.getActivity();
        File dir = context.getExternalFilesDir("takephoto");
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            fail("存储不可用，无法拍照");
            return;
        }
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".takephoto.fileprovider", captureFile);
        } else {
            photoUri = Uri.fromFile(captureFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有可以选取图片的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK_ONE && requestCode != REQUEST_PICK_MULTIPLE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_CAPTURE && captureFile != null) {
                captureFile.delete();
            }
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            fail("选取图片失败");
            return;
        }
        Context context = contextWrap.getActivity();
        ArrayList<TImage> images = new ArrayList<TImage>();
        // Files this class made itself; only those may be deleted after compressing.
        List<String> ownFiles = new ArrayList<String>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                if (captureFile == null || !captureFile.isFile()) {
                    fail("没有获取到照片");
                    return;
                }
                images.add(cropToOutput(context, captureFile, TImage.FromType.CAMERA));
                captureFile.delete();
            } else if (requestCode == REQUEST_PICK_ONE) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    fail("没有获取到图片");
                    return;
                }
                File local = ImageFiles.toLocalFile(context, picked, "pick_");
                images.add(cropToOutput(context, local, TImage.FromType.OTHER));
                if (!local.getAbsolutePath().equals(picked.getPath())) {
                    local.delete();
                }
            } else {
                List<Uri> picked = pickedUris(data);
                if (picked.isEmpty()) {
                    fail("没有获取到图片");
                    return;
                }
                for (int i = 0; i < picked.size() && i < limit; i++) {
                    Uri uri = picked.get(i);
                    File local = ImageFiles.toLocalFile(context, uri, "pick_" + i + "_");
                    if (!local.getAbsolutePath().equals(uri.getPath())) {
                        ownFiles.add(local.getAbsolutePath());
                    }
                    images.add(TImage.of(local.getAbsolutePath(), TImage.FromType.OTHER));
                }
            }
            if (compressConfig != null) {
                compressAll(context, images, ownFiles);
            }
        } catch (IOException e) {
            fail("图片处理失败：" + e.getMessage());
            return;
        } catch (RuntimeException e) {
            // For example a SecurityException reading the picked Uri, or a picture too large to decode.
            fail("图片处理失败：" + e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    /** Crops source into outPutUri; the result's path is that of outPutUri. */
    private TImage cropToOutput(Context context, File source, TImage.FromType fromType) throws IOException {
        int aspectX = cropOptions == null ? 0 : cropOptions.getAspectX();
        int aspectY = cropOptions == null ? 0 : cropOptions.getAspectY();
        // The withOwnCrop option is never read here: ImageFiles always does the crop, while the
        // library starts the system crop activity unless withOwnCrop is set.
        ImageFiles.crop(context, source, aspectX, aspectY, outPutUri);
        String path = "file".equals(outPutUri.getScheme()) ? outPutUri.getPath() : outPutUri.toString();
        return TImage.of(path, fromType);
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private void compressAll(Context context, List<TImage> images, List<String> ownFiles) throws IOException {
        LubanOptions options = compressConfig.getLubanOptions();
        File dir = ImageFiles.workDir(context);
        for (int i = 0; i < images.size(); i++) {
            TImage image = images.get(i);
            if (image.getOriginalPath() == null || !new File(image.getOriginalPath()).isFile()) {
                continue;
            }
            File source = new File(image.getOriginalPath());
            File compressed = new File(dir, "compress_" + System.currentTimeMillis() + "_" + i + ".jpg");
            ImageFiles.compress(source, options == null ? 0 : options.getMaxWidth(),
                    options == null ? 0 : options.getMaxHeight(), options == null ? 0 : options.getMaxSize(), compressed);
            image.setCompressPath(compressed.getAbsolutePath());
            if (!compressConfig.isReserveRaw() && ownFiles.contains(source.getAbsolutePath())) {
                source.delete();
            }
        }
    }

    private void fail(String message) {
        listener.takeFail(TResult.of(new ArrayList<TImage>()), message);
    }
}
