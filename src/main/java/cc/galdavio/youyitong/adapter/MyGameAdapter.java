/*
 * Lists the member's games with icon, name and count, and shows a start or a download button
 * depending on whether the game's Android package is installed. Start reports the play to the
 * server through TriggerGamePlayHelper with the member token and game id, then launches the
 * package's launcher activity through openApp. Download opens the game's download URL as a view
 * intent. Each button carries the bound entity as its tag, so the click handlers read the game
 * bound at that moment.
 */
package cc.galdavio.youyitong.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.helper.TriggerGamePlayHelper;

import java.util.List;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.AppUtils;
import org.droidparts.util.intent.IntentFactory;

public class MyGameAdapter extends MyBaseAdapter2<GameItemEntity> {

	/**
	 * Application context, cast once; used to get the member token when a game is started.
	 */
	AppContext appContext;

	public MyGameAdapter(Context ctx, List<GameItemEntity> list) {
		super(ctx, list);
		appContext = (AppContext) ctx.getApplicationContext();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_my_game,
					null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final GameItemEntity entity = list.get(position);
		imageFetcher.attachImage(entity.icon, holder.ivThumb);
		holder.tvTitle.setText(entity.name);
		holder.tvCount.setText(String
				.format("现在人数:%s", entity.downloadCount));
		// Checked on every bind, so a game installed since its row was last drawn flips from
		// download to start the next time the row is bound.
		if (AppUtils.isInstalled(ctx, entity.androidPkg)) {
			holder.ivStart.setVisibility(View.VISIBLE);
			holder.ivDownload.setVisibility(View.GONE);
		} else {
			holder.ivStart.setVisibility(View.GONE);
			holder.ivDownload.setVisibility(View.VISIBLE);
		}
		holder.ivStart.setTag(entity);
		holder.ivDownload.setTag(entity);
		holder.ivStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TriggerGamePlayHelper.triggerGamePlay(ctx, appContext
						.getMemberInfo().getToken(), entity.gameId);
				GameItemEntity entity = (GameItemEntity) v.getTag();
				openApp(entity.androidPkg);
			}
		});
		holder.ivDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameItemEntity entity = (GameItemEntity) v.getTag();
				ctx.startActivity(IntentFactory
						.getOpenUrlIntent(entity.downloadUrl));
			}
		});
		return convertView;
	}

	/**
	 * Finds the launcher activity of the given package and starts it. getPackageInfo throws for an
	 * unknown package, and an empty query result makes next() throw. The catch swallows both, and
	 * the tap then does nothing.
	 */
	private void openApp(String packageName) {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(
					packageName, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = ctx.getPackageManager()
					.queryIntentActivities(resolveIntent, 0);
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String pkgName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(pkgName, className);
				intent.setComponent(cn);
				// Lets the launch work when ctx is not an Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_title)
		public TextView tvTitle;
		@InjectView(id = R.id.tv_count)
		public TextView tvCount;
		@InjectView(id = R.id.iv_start)
		public ImageView ivStart;
		@InjectView(id = R.id.iv_download)
		public ImageView ivDownload;

		public HolderView(View view) {
			super(view);
		}
	}
}
