/*
 * Help screen for printing photos. It shows the current store in the store header, and a line
 * telling the member to go to that store's photo printer, join the printer's wireless network from
 * the phone and pick the photos to print. Both views read the store from the app context when
 * onCreate runs.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.CurrentStoreView;

import org.droidparts.annotation.inject.InjectView;

/**
 * 打印照片: photos are printed at the current store's photo printer; the page says how.
 */
public class PrintPictureActivity extends CustomTitleBarActivity {

	@InjectView(id = R.id.current_store)
	private CurrentStoreView mCurrentStoreView;
	@InjectView(id = R.id.tv_description)
	private TextView mTvDescription;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, PrintPictureActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_print_picture);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentStoreView.setCurrentStore(appContext.getCurrentStoreInfoModel());
		// The store's name is put into the sentence, so a store named X gives
		// "到X的照片打印机，用手机连接打印机的无线网络，选择照片即可打印。".
		mTvDescription.setText(String.format("到%s的照片打印机，用手机连接打印机的无线网络，选择照片即可打印。",
				appContext.getCurrentStoreInfoModel().name));
	}
}
