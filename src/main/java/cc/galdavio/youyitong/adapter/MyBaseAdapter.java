/*
 * Base for list adapters that need a layout inflater and an image fetcher. The constructor has the
 * injector fill the annotated fields from the context before storing it, so subclasses can use
 * both right after super().
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectSystemService;
import org.droidparts.net.image.ImageFetcher;

abstract class MyBaseAdapter extends BaseAdapter {

	@InjectDependency
	protected ImageFetcher imageFetcher;
	@InjectSystemService
	private LayoutInflater layoutInflater;

	protected Context ctx;

	public MyBaseAdapter(Context ctx) {
		Injector.inject(ctx, this);
		this.ctx = ctx;
	}

	protected LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

}
