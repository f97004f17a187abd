/*
 * Lets the user take a photo or pick one from the gallery, optionally crop it, preview it, and
 * return its absolute path under RESULT_PHOTO_FILE. mCurrentPhotoFile holds the candidate, and
 * mPreviousPhotoFile keeps the earlier one so a cancelled camera or crop can roll back. Both paths
 * go into the saved instance state, so they survive when the activity is recreated while another
 * app is in front. onActivityResult routes by request code: a gallery pick or camera shot goes
 * either to crop or straight to preview, and a crop result shows the cropped file.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.CompressPictureUtils;
import cc.galdavio.youyitong.util.ImageUtil;

import java.io.File;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.L;

public class ChoosePhoto extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(click = true, id = R.id.btn_photo_album)
	private Button btnPhotoAlbum;
	@InjectView(click = true, id = R.id.btn_take_picture)
	private Button btnTakePicture;

	@InjectView(click = true, id = R.id.btn_confirm)
	private Button btnConfirm;
	@InjectView(id = R.id.imgview_photo)
	private ImageView imgviewPhoto;

	/**
	 * The file whose path confirm returns; the camera and crop write into it, and a gallery pick
	 * points it at the chosen image.
	 */
	private File mCurrentPhotoFile;
	/**
	 * Fallback that onActivityResult restores when the camera or crop is cancelled.
	 */
	private File mPreviousPhotoFile;

	/**
	 * These request codes, with PHOTO_CROP, tell onActivityResult which launched activity is
	 * answering.
	 */
	public static final int CHOOSE_PHOTO_ALBUM = 1001;
	public static final int TACK_PICTURE = 1002;

	public static final String RESULT_PHOTO_FILE = "result_file";

	/**
	 * Set by whichever getIntent overload was used. Width and height are optional and stay 0 when
	 * absent, and 0 for both means the default square crop.
	 */
	@InjectBundleExtra(key = "extra_needCrop")
	private boolean needCrop;
	@InjectBundleExtra(key = "extra_width", optional = true)
	private int width;
	@InjectBundleExtra(key = "extra_height", optional = true)
	private int height;

	public static final int PHOTO_CROP = 1003;

	/**
	 * Camera and crop outputs are written here under external storage; onCreate creates the
	 * folder.
	 */
	private static File PHOTO_CACHE_DIR = new File(Environment.getExternalStorageDirectory() + "/yybcache");

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ChoosePhoto.class);
		intent.putExtra("extra_needCrop", false);
		return intent;
	}

	/**
	 * 需要裁剪
	 * 
	 * @param ctx
	 * @param width
	 * @param height
	 * @return
	 */
	public static Intent getIntent(Context ctx, int width, int height) {
		Intent intent = new Intent(ctx, ChoosePhoto.class);
		intent.putExtra("extra_needCrop", true);
		intent.putExtra("extra_width", width);
		intent.putExtra("extra_height", height);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PHOTO_CACHE_DIR.mkdirs();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.choose_photo);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		L.d("onConfigurationChanged: " + newConfig.orientation);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		if (v == btnPhotoAlbum) {
			choosePhotoAlbum();
		} else if (v == btnTakePicture) {
			takePicture();
		} else if (v == btnConfirm) {
			// The launching intent is reused as the result intent, carrying the chosen path back.
			// With no file chosen, the caller gets RESULT_CANCELED and no extra.
			Intent intent = getIntent();
			if (mCurrentPhotoFile != null) {
				intent.putExtra(RESULT_PHOTO_FILE, mCurrentPhotoFile.getAbsolutePath());
				setResult(Activity.RESULT_OK, intent);
			}else{
				setResult(Activity.RESULT_CANCELED);
			}
			finish();
		}
	}

	/**
	 * 
	 * @Title: getPhotoFileName
	 * @Description: 使用系统当前时间作为照片的名称
	 * @return String
	 */
	private String getPhotoFileName() {
		// Names come from the clock in milliseconds, for example 1234567890123.jpg.
		return System.currentTimeMillis() + ".jpg";
	}

	/**
	 * 
	 * @Title: choosePhotoAlbum
	 * @Description: 从相册中选择
	 * @return void
	 */
	protected void choosePhotoAlbum() {
		// 调用图库选取图片
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);

		// 限制只是图片
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, CHOOSE_PHOTO_ALBUM);
	}

	/**
	 * 
	 * @Title: takePicture
	 * @Description: 拍照
	 * @return void
	 */
	protected void takePicture() {
		// 调用系统相机拍照，并将结果存放在path
		mPreviousPhotoFile = mCurrentPhotoFile;
		// The current file is kept as previous before a new target is made, so cancelling the
		// camera restores the older choice.
		mCurrentPhotoFile = new File(PHOTO_CACHE_DIR, getPhotoFileName());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, TACK_PICTURE);
	}

	/**
	 * 
	 * @Title: startPhotoZoom
	 * @Description: 裁剪
	 * @param uri
	 * @return void
	 */
	public void startPhotoZoom(Uri uri) {

		// Crop writes into a fresh cache file, and the source image keeps its own file.
		mCurrentPhotoFile = new File(PHOTO_CACHE_DIR, getPhotoFileName());
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// With no size given, crop is fixed at 1:1 and output at 320×320 pixels.
		if(width==0 && height==0){
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
		}else{
			// aspectX aspectY 是宽高的比例
			if(width==height){
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			}
			// The ratio follows the requested size; for example, 600 and 400 give aspectX 600 and
			// aspectY 400, with no output size set.
			intent.putExtra("aspectX", width);
			intent.putExtra("aspectY", height);
		}
		// The cropped image comes back through the EXTRA_OUTPUT file and not as a bitmap inside
		// the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CROP);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// 必须调用,要不然不能保存
		super.onSaveInstanceState(savedInstanceState);
		if (mCurrentPhotoFile != null) {
			// The "message" and "previous" keys must match the ones read in
			// onRestoreInstanceState.
			savedInstanceState.putString("message", mCurrentPhotoFile.getAbsoluteFile().toString());
		}
		if (mPreviousPhotoFile != null) {
			savedInstanceState.putString("previous", mPreviousPhotoFile.getAbsolutePath());
		}

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// 必须调用,要不然不能保存
		super.onRestoreInstanceState(savedInstanceState);
		String strFile = savedInstanceState.getString("message");
		if (strFile != null) {
			mCurrentPhotoFile = new File(strFile);
		}
		String strPrevious = savedInstanceState.getString("previous");
		if (strPrevious != null) {
			mPreviousPhotoFile = new File(strPrevious);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results the user completed are processed; cancellations fall to the rollback branch
		// below.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PHOTO_ALBUM:
				if (needCrop) {
					// 裁剪
					mPreviousPhotoFile = mCurrentPhotoFile;
					startPhotoZoom(data.getData());
				} else {
					try {
						File tempFile = null;
						// ImageUtil resolves the gallery content URI to a file path, and that
						// existing file becomes the candidate directly.
						tempFile = new File(ImageUtil.getPath(mActivity, data.getData()));
						mCurrentPhotoFile = tempFile;
						Bitmap bitMap = CompressPictureUtils.getBitmap(tempFile);
						imgviewPhoto.setImageBitmap(bitMap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case TACK_PICTURE:
				// The camera wrote into mCurrentPhotoFile through EXTRA_OUTPUT, so that file is
				// either cropped next or previewed as it is.
				if (mCurrentPhotoFile != null) {
					if (needCrop) {
						// 裁剪
						startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
					} else {
						File tempFile = mCurrentPhotoFile;
						Bitmap bitMap = CompressPictureUtils.getBitmap(tempFile);
						imgviewPhoto.setImageBitmap(bitMap);
					}
				}
				break;

			case PHOTO_CROP:
				try {
					File tempFile = null;
					if (mCurrentPhotoFile == null) {
						System.out.println("mCurrentPhotoFile = null");
					} else {
						// The crop was written to the file startPhotoZoom created, which is now
						// the candidate.
						tempFile = mCurrentPhotoFile;
						Bitmap bitMap = CompressPictureUtils.getBitmap(tempFile);
						imgviewPhoto.setImageBitmap(bitMap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} else if (requestCode == TACK_PICTURE || requestCode == PHOTO_CROP) {
			mCurrentPhotoFile = mPreviousPhotoFile;
		}
	}

}
