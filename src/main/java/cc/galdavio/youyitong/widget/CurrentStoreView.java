/*
 * A compound view that shows the current store's logo, brand name and store name. The constructors
 * inject dependencies and inflate the layout once. After that, setCurrentStore can be called any
 * number of times to update the view.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StoreInfoModel;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.net.image.ImageFetcher;

public class CurrentStoreView extends LinearLayout {
	@InjectDependency
	protected ImageFetcher imageFetcher;

	private ImageView ivLogo;
	private TextView tvBrandName;
	private TextView tvStoreName;

	public CurrentStoreView(Context context) {
		super(context);
		initWidthContext(context);
	}

	public CurrentStoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidthContext(context);
	}

	protected void initWidthContext(Context context) {
		// Injection must come first so that imageFetcher is set before setCurrentStore uses it.
		Injector.inject(context, this);
		// With attachToRoot set to true, the layout's views become children of this view, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.current_store, this, true);
		ivLogo = (ImageView) findViewById(R.id.iv_logo);
		tvBrandName = (TextView) findViewById(R.id.tv_brand_name);
		tvStoreName = (TextView) findViewById(R.id.tv_store_name);
	}

	public void setCurrentStore(StoreInfoModel store) {
		// Loading the logo is handed to ImageFetcher, while the two names are set directly.
		imageFetcher.attachImage(store.logo, ivLogo);
		tvBrandName.setText(store.brandName);
		tvStoreName.setText(store.name);
	}
}
