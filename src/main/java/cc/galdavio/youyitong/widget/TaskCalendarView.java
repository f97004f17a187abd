/*
 * A seven-column grid calendar for the month that is current when the view is constructed, whose
 * day cells can be marked as checked. The constructor builds the cell list once and hands it to
 * TaskCalendarAdapter. setData later sets flags on those same items and asks the adapter to
 * redraw.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;

public class TaskCalendarView extends GridView {
	private Context ctx;
	private TaskCalendarAdapter adapter;
	private ArrayList<TaskCalendarItem> list;

	public TaskCalendarView(Context context) {
		super(context);
		initWidthContext(context);
	}

	public TaskCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidthContext(context);
	}

	public TaskCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWidthContext(context);
	}

	protected void initWidthContext(Context context) {
		this.ctx = context;
		this.setNumColumns(7);

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 for Sunday, so a month that starts on a Wednesday (4) gets 3
		// blank leading cells in Sunday-first columns.
		int start = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int end = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		this.list = new ArrayList<TaskCalendarItem>();
		// blank cells before the first day of the month
		for (int i = 0; i < start; i++) {
			TaskCalendarItem item = new TaskCalendarItem(0, false);
			list.add(item);
		}

		for (int i = 0; i < end; i++) {
			TaskCalendarItem item = new TaskCalendarItem(i + 1, false);
			list.add(item);
		}

		adapter = new TaskCalendarAdapter(context, list);
		setAdapter(adapter);
	}

	public void setData(int[] days) {
		for (int i = 0; i < days.length; i++) {
			for (TaskCalendarItem item : list) {
				// Blank cells have day 0, so a 0 in days checks all of them, and days outside the
				// month match nothing. Flags are only ever set, never cleared.
				if (days[i] == item.day) {
					item.isChecked = true;
				}
			}
		}

		adapter.notifyDataSetChanged();
	}
}
