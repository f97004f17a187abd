/*
 * Shows the cities of one province as a list that can be jumped through by initial letter, and
 * opens a city's store list when one is tapped. The province id is put into the intent by
 * getIntent and injected into provinceId. onCreate wires the side bar and the list, then starts a
 * background fetch for that province. On success, each city gets a pinyin sort key, the list is
 * sorted by that key, and only then is the adapter created. Letter jumps therefore do nothing
 * until that has happened.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreCityAdapter;
import cc.galdavio.youyitong.api.result.CityStoreResult;
import cc.galdavio.youyitong.api.result.entity.CityStoreItemEntity;
import cc.galdavio.youyitong.api.task.CityStoreAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.PinYinUtils;
import cc.galdavio.youyitong.widget.SideBar;

import java.util.Collections;
import java.util.Comparator;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class StoreCityActivity extends CustomTitleBarActivity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_PROVINCE_ID = "extra_province_id";
	@InjectView(id = R.id.list_view)
	private ListView mListView;
	@InjectView(id = R.id.sidrbar)
	private SideBar mSideBar;
	/**
	 * Stays null until the first successful load, which is why the side bar listener checks it
	 * before use.
	 */
	private StoreCityAdapter adapter;
	@InjectBundleExtra(key = EXTRA_PROVINCE_ID)
	private int provinceId;
	
	
	public static Intent getIntent(Context ctx, int provinceId) {
		Intent intent = new Intent(ctx, StoreCityActivity.class);
		intent.putExtra(EXTRA_PROVINCE_ID, provinceId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				// list not loaded yet
				if(adapter == null){
					return;
				}
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no city starts with that letter, so the current scroll position is
				// kept.
				if(position != -1){
					mListView.setSelection(position);
				}
			}
		});
		
		mListView.setOnItemClickListener(this);
		
		getCityStore();
	}
	

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout is set here, ahead of view injection, so the injected fields can be resolved
		// from it.
		this.setContentView(R.layout.activity_store_city);
	}
	

	private void getCityStore() {
		CityStoreAsyncTask asyncTask = new CityStoreAsyncTask(mActivity, new AsyncTaskResultListener<CityStoreResult>() {

			@Override
			public void onAsyncTaskSuccess(CityStoreResult result) {
				// An unsuccessful result shows nothing and leaves adapter null.
				if(result.isSuccess()){
					for (CityStoreItemEntity storeCity : result.list) {
						// Every item needs a key before sorting, because the comparator below
						// reads sortLetters from both sides.
						storeCity.sortLetters = PinYinUtils.getPYIndexStr(storeCity.name, true);
					}
					
					//排序(实现了中英文混排)
					Collections.sort(result.list, new Comparator<CityStoreItemEntity>() {

						@Override
						public int compare(CityStoreItemEntity lhs, CityStoreItemEntity rhs) {
							// A plain String comparison orders by character code, so an uppercase
							// key such as "B" sorts before a lowercase "a".
							return lhs.sortLetters.compareTo(rhs.sortLetters);
						}
					});

					adapter = new StoreCityAdapter(mActivity, result.list);
					mListView.setAdapter(adapter);
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {

			}
		}, provinceId);
		asyncTask.execute();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's entity comes from the adapter, and its cityId selects which city's stores the
		// next screen loads.
		CityStoreItemEntity item = (CityStoreItemEntity) parent.getItemAtPosition(position);
		startActivity(CityStoreActivity.getIntent(mActivity, item.cityId));
	}

}
