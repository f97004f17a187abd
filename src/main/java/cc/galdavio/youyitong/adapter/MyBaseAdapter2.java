/*
 * Generic base adapter that also holds the backing list. Subclasses read list in getView, and
 * callers grow it with addItem or addItems. Neither method notifies the view, so
 * notifyDataSetChanged has to follow.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectSystemService;
import org.droidparts.net.image.ImageFetcher;

public abstract class MyBaseAdapter2<T> extends BaseAdapter {

	@InjectDependency
	protected ImageFetcher imageFetcher;
	@InjectSystemService
	private LayoutInflater layoutInflater;

	protected Context ctx;
	/**
	 * Stays null after the one-argument constructor. getCount then reports 0, but addItem,
	 * addItems and getItem need it set first.
	 */
	protected List<T> list;

	public MyBaseAdapter2(Context ctx) {
		Injector.inject(ctx, this);
		this.ctx = ctx;
	}

	public MyBaseAdapter2(Context ctx, List<T> list) {
		this(ctx);
		this.list = list;
	}

	protected LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	public void addItem(T item) {
		list.add(item);
	}

	public void addItems(List<T> items) {
		if (items != null) {
			list.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are removed or inserted
		// ahead of a row.
		return position;
	}

}
