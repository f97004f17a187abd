/*
 * Each bind rebuilds the row's game buttons from the task's gameList, after first clearing those
 * left by the row's previous task. Each button's click captures its own game and passes it to the
 * listener given at construction.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;
import cc.galdavio.youyitong.api.result.entity.GameTaskItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Rows of game tasks: what to do, the points it gives, whether it is done, and a button per game
 * of the task that hands the game to the StartGameListener.
 */
public class GameTaskAdapter extends MyBaseAdapter2<GameTaskItemEntity> {

	public interface StartGameListener {
		void start(GameItemEntity gameItemEntity);
	}

	/**
	 * Called by every game button on click, so it must be non-null once a button can be pressed.
	 */
	private StartGameListener listener;

	public GameTaskAdapter(Context ctx, ArrayList<GameTaskItemEntity> list, StartGameListener listener) {
		super(ctx, list);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_game_task, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		GameTaskItemEntity entity = list.get(position);
		holder.tvDescription.setText(entity.description);
		// With a receiveIntegral of 10, for example, the label reads "+10积分".
		holder.tvIntegral.setText(String.format("+%s积分", entity.receiveIntegral));
		// "已完成" shows a finished task and "未完成" an unfinished one.
		holder.tvState.setText(entity.isComplete() ? "已完成" : "未完成");
		// Without clearing, a recycled row would keep adding buttons on top of those of earlier
		// tasks.
		holder.gamesPanel.removeAllViews();
		// A null gameList leaves the panel empty.
		if (entity.gameList != null) {
			// The game is final so the anonymous click listener can capture it, giving each button
			// its own game.
			for (final GameItemEntity game : entity.gameList) {
				// Inflating against gamesPanel with attach false gives the button LinearLayout
				// params, and the addView below attaches it.
				Button button = (Button) getLayoutInflater().inflate(R.layout.item_game_task_game, holder.gamesPanel, false);
				button.setText(game.name);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.start(game);
					}
				});
				holder.gamesPanel.addView(button);
			}
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_description)
		public TextView tvDescription;
		@InjectView(id = R.id.tv_integral)
		public TextView tvIntegral;
		@InjectView(id = R.id.tv_state)
		public TextView tvState;
		@InjectView(id = R.id.games_panel)
		public LinearLayout gamesPanel;

		public HolderView(View view) {
			super(view);
		}
	}
}
