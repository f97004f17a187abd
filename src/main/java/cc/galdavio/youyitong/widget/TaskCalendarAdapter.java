/*
 * Supplies a grid's day cells from a list of TaskCalendarItem. Each position becomes a centred
 * TextView, reused when the grid passes one back. It shows the day number, or nothing when day is
 * zero or less, with the checked drawable and white text on checked days.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

import java.util.ArrayList;

/**
 * The day cells of TaskCalendarView: blank before the 1st, the day number otherwise, marked when
 * the day is checked (signed in).
 */
public class TaskCalendarAdapter extends BaseAdapter {

	private final Context ctx;
	private final ArrayList<TaskCalendarItem> list;

	public TaskCalendarAdapter(Context ctx, ArrayList<TaskCalendarItem> list) {
		this.ctx = ctx;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Text, selected state, background and colour are all set below on every call, so a reused
		// cell keeps nothing from the day it showed before.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(ctx);
			cell.setGravity(Gravity.CENTER);
			// Cell height is a fixed 40dp, e.g. 120 px at density 3.
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (40 * ctx.getResources().getDisplayMetrics().density)));
		}
		TaskCalendarItem item = list.get(position);
		cell.setText(item.day > 0 ? String.valueOf(item.day) : "");
		cell.setSelected(item.isChecked);
		cell.setBackgroundResource(item.isChecked ? R.drawable.old_calendar_checked : 0);
		cell.setTextColor(ctx.getResources().getColor(item.isChecked ? android.R.color.white : R.color.text50));
		return cell;
	}
}
