package cc.galdavio.youyitong.widget;

/**
 * One calendar cell: its day number and whether it is checked.
 */
public class TaskCalendarItem {
	public int day;
	public boolean isChecked;

	public TaskCalendarItem(int day, boolean isChecked) {
		this.day = day;
		this.isChecked = isChecked;
	}
}
