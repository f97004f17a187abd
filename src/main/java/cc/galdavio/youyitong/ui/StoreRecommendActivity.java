/*
 * A form for recommending a store: name, address, phone and an optional photo, which is sent in
 * the background with the member's token. Tapping the image opens the photo picker with request
 * code 1001. onActivityResult keeps the returned file path and shows a preview of it. commit sends
 * whatever path is held at that moment. After a successful submit, reset clears the fields and the
 * path, so the next recommendation starts empty.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.StoreRecommendAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.CompressPictureUtils;

import java.io.File;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

public class StoreRecommendActivity extends CustomTitleBarActivity implements View.OnClickListener {
	@InjectView(id = R.id.edt_name)
	private EditText edtName;
	@InjectView(id = R.id.edt_address)
	private EditText edtAddress;
	@InjectView(id = R.id.edt_tel)
	private EditText edtTel;
	@InjectView(id = R.id.iv_image, click = true)
	private ImageView ivImage;
	@InjectView(id = R.id.btn_commit, click = true)
	private Button btnCommit;
	
	/**
	 * Path of the chosen picture. It is null until a photo is picked, and null again after reset,
	 * and it is sent as is.
	 */
	private String imageFile;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, StoreRecommendActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onPreInject() {
		super.onPreInject();
		this.setContentView(R.layout.activity_store_recommend);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker's answer to request code 1001 is handled; cancelled or other results are
		// ignored.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			// The path comes from the picker's "result_file" extra, and the preview bitmap is
			// decoded from that file.
			imageFile = data.getStringExtra("result_file");
			Bitmap bm = CompressPictureUtils.getBitmap(new File(imageFile));
			ivImage.setImageBitmap(bm);
		}
	}

	private void commit() {
		String name = edtName.getText().toString();
		String address = edtAddress.getText().toString();
		String tel = edtTel.getText().toString();
		// Name and address are required and are checked in this order, so only the first missing
		// one is reported; the phone number may be empty.
		if(Strings.isEmpty(name)) {
			showInfoMessage("请输入商家名称");
		}
		else if(Strings.isEmpty(address)) {
			showInfoMessage("请输入地址");
		}
		else {
			showLoadingMessage("提交中...", true);
			StoreRecommendAsyncTask task = new StoreRecommendAsyncTask(mActivity, 
					new BaseAsyncTaskResultListener<BaseResult>(mActivity) {

				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					// Fields are cleared only on success.
					if(result.isSuccess()) {
						showSuccessMessage("提交成功");
						reset();
					}
					else {
						// A rejection shows the server's message and keeps the input, so the user
						// can correct it and resubmit.
						showInfoMessage(result.getRetString());
					}
				}
			}, appContext.getMemberInfo().getToken(), name, address, tel, imageFile);
			task.execute();
			
			
		}
	}
	
	private void reset() {
		edtName.setText("");
		edtAddress.setText("");
		edtTel.setText("");
		imageFile = null;
		ivImage.setImageBitmap(null);
	}
	
	@Override
	public void onClick(View v) {
		if(v == ivImage){
			// The request code passed here must match the check in onActivityResult, or the chosen
			// photo is never picked up.
			startActivityForResult(ChoosePhoto.getIntent(mActivity, 16, 9), 1001);
		}
		else if(v == btnCommit) {
			commit();
		}
	}
}
