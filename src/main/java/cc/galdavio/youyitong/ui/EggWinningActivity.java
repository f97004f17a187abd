/*
 * Shows the outcome of an egg draw passed in as an EggPrizesResult extra: the points spent, plus
 * one inflated row per prize with its image, name and count. The two click handlers either close
 * the screen or open MyLotteryActivity.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.EggPrizesResult;
import cc.galdavio.youyitong.api.result.entity.EggPrizesItem;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetcher;

public class EggWinningActivity extends CustomTitleBarActivity {

    @InjectDependency
	private ImageFetcher imageFetcher;
	
	@InjectView(id = R.id.tv_use_scores)
	private TextView mTvUseScores;
	
	@InjectView(id = R.id.prizes_panel)
	private LinearLayout prizesPanel;
	
	/**
	 * This key must match the one getIntent uses when it packs the result.
	 */
	@InjectBundleExtra(key = "winning_result")
	private EggPrizesResult result;
	
	public static Intent getIntent(Context ctx, EggPrizesResult result) {
		Intent intent = new Intent(ctx, EggWinningActivity.class);
		intent.putExtra("winning_result", result);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, the layout is shown with nothing filled in.
		if(result != null){
			mTvUseScores.setText(String.format("本次消耗%s积分", result.useScores));
			for (EggPrizesItem item : result.prizes) {
				// Each row is appended to prizesPanel in the order of result.prizes.
				View view = LayoutInflater.from(this).inflate(R.layout.item_egg_winning, null);
				ImageView ivThumb = (ImageView) view.findViewById(R.id.iv_thumb);
				TextView tvName = (TextView) view.findViewById(R.id.tv_name);
				TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
				imageFetcher.attachImage(item.img, ivThumb);
				tvName.setText(item.name);
				// A count of 3 is shown as "×3".
				tvCount.setText(String.format("×%s", item.count));
				prizesPanel.addView(view);
			}
		}
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_egg_winning);
	}
	
	/**
	 * Closing returns to whichever screen started this one.
	 */
	public void clickAgain(View view){
		finish();
	}
	
	/**
	 * Has the public (View) signature that an android:onClick layout handler needs.
	 */
	public void clickMyLotter(View view){
		startActivity(MyLotteryActivity.getIntent(mActivity));
	}
	
}
