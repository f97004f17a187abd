/*
 * Edits the member's nickname, address and province–city–county region and submits them to the
 * server. Three cascading wheels come from AreaManager: choosing a province reloads the cities,
 * and choosing a city reloads the counties. Confirm copies the wheel positions into the selected
 * ids and the area label. Commit runs the validator first, and only after it passes does doCommit
 * send the update, which on success writes the new values into the cached member info.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.entity.AreaEntity;
import cc.galdavio.youyitong.api.task.UpdateInfoAsyncTask;
import cc.galdavio.youyitong.manager.AreaManager;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import com.mobsandgeeks.saripaar.annotation.Required;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ChangeInfoActivity extends CustomTitleBarActivity implements View.OnClickListener, OnWheelChangedListener {

	/**
	 * Validation stops at an empty nickname with this message, so doCommit is reached only with a
	 * non-empty nickname.
	 */
	@Required(order = 1, message = "请输入昵称")
	@InjectView(id = R.id.edt_nickname)
	private EditText mEdtNickName;
	@InjectView(id = R.id.edt_address)
	private EditText mEdtAddress;
	/**
	 * Holds the three wheels; tapping the area label shows or hides it.
	 */
	@InjectView(id = R.id.area_wheel)
	private View mAreaWheel;
	@InjectView(click = true, id = R.id.btn_confirm)
	private Button mBtnConfirm;
	@InjectView(click = true, id = R.id.btn_cancel)
	private Button mBtnCancel;
	@InjectView(click = true, id = R.id.btn_commit)
	private Button mBtnCommit;
	@InjectView(click = true, id = R.id.btn_reset)
	private Button mBtnReset;
	@InjectView(click = true, id = R.id.tv_area)
	private TextView mTvArea;
	@InjectDependency
	private AreaManager areaManager;
	@InjectView(id = R.id.id_province)
	private WheelView provinceWheelView;
	@InjectView(id = R.id.id_city)
	private WheelView cityWheelView;
	@InjectView(id = R.id.id_area)
	private WheelView areaWheelView;
	/**
	 * These lists back the province, city and county wheels by index. The city and county lists
	 * are rebuilt from the parent currently selected.
	 */
	private ArrayList<AreaEntity> provinces;
	private ArrayList<AreaEntity> citys;
	private ArrayList<AreaEntity> countrys;
	/**
	 * A selected id of 0 means no choice at that level; reset and the area label skip any level
	 * that is 0.
	 */
	private int selectProvinceId;
	private int selectCityId;
	private int selectCountryID = 0;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ChangeInfoActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each wheel reports changes to onChanged, which drives the cascade down to the lower
		// levels.
		provinceWheelView.addChangingListener(this);
		cityWheelView.addChangingListener(this);
		areaWheelView.addChangingListener(this);
		provinceWheelView.setVisibleItems(5);
		cityWheelView.setVisibleItems(5);
		areaWheelView.setVisibleItems(5);
		provinces = areaManager.getProvinces();
		Object[] pros = provinces.toArray();
		provinceWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, pros));
		citys = null;
		// Fills the city wheel for the first province, and through updateCities the county wheel
		// as well.
		updateCities();
		// Runs after the wheels are built and loads the saved profile into the fields and label.
		reset();
	}

	private void updateAreas() {
		try {
			int pCurrent = cityWheelView.getCurrentItem();
			AreaEntity selCity = citys.get(pCurrent);
			// Counties are the child areas of the city under the city wheel's current position.
			countrys = areaManager.getChildArea(selCity.areaId);
			Object[] cts = countrys.toArray();
			areaWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, cts));
			// Starts each new county list at its first entry.
			areaWheelView.setCurrentItem(0);
		} catch (Exception e) {
		}
	}

	private void updateCities() {
		try {
			int pCurrent = provinceWheelView.getCurrentItem();
			AreaEntity selProvince = provinces.get(pCurrent);
			citys = areaManager.getChildArea(selProvince.areaId);
			Object[] cts = citys.toArray();
			cityWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, cts));
			cityWheelView.setCurrentItem(0);
			// Cleared before updateAreas runs, so it stays null if the county lookup throws, and
			// confirm then leaves the county id at 0.
			countrys = null;
			updateAreas();
		} catch (Exception e) {
		}
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_change_info);
	}

	private void doCommit() {
		final String nickName = mEdtNickName.getText().toString();
		final String address = mEdtAddress.getText().toString();

		showLoadingMessage("请求提交中...", false);
		new UpdateInfoAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {

			@Override
			public void onAsyncTaskSuccess(BaseResult result) {
				dismissMessage();
				// The local profile and cache change only after the server accepts the update, so
				// a rejected edit leaves the stored values as they were.
				if (result.isSuccess()) {
					showSuccessMessage("修改成功");
					appContext.getMemberInfo().setAddress(address);
					appContext.getMemberInfo().setNickname(nickName);
					appContext.getMemberInfo().setProvinceId(selectProvinceId);
					appContext.getMemberInfo().setCityId(selectCityId);
					appContext.getMemberInfo().setCountryId(selectCountryID);
					appContext.saveCacheData();
				} else {
					showInfoMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showErrorMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), nickName, selectProvinceId, selectCityId, selectCountryID, address)
				.execute();
	}

	private void reset() {
		// Restores the cached profile and discards unsaved edits and region choices.
		mEdtNickName.setText(appContext.getMemberInfo().getNickname());
		mEdtAddress.setText(appContext.getMemberInfo().getAddress());
		selectProvinceId = appContext.getMemberInfo().getProvinceId();
		selectCityId = appContext.getMemberInfo().getCityId();
		selectCountryID = appContext.getMemberInfo().getCountryId();
		// Builds a "Province-City-County" label, appending a level only when its id is above 0.
		// For example, with a province and city set and county 0, it reads "Province-City".
		mTvArea.setText("请选择地区");
		if (selectProvinceId > 0) {
			AreaEntity selProvince = areaManager.getAreaById(selectProvinceId);
			mTvArea.setText(selProvince.name);
		}
		if (selectCityId > 0) {
			AreaEntity selCity = areaManager.getAreaById(selectCityId);
			mTvArea.setText(mTvArea.getText().toString() + "-" + selCity.name);
		}
		if (selectCountryID > 0) {
			AreaEntity selCountry = areaManager.getAreaById(selectCountryID);
			mTvArea.setText(mTvArea.getText().toString() + "-" + selCountry.name);
		}
	}

	@Override
	public void onValidationSucceeded() {
		doCommit();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnCommit) {
			// The validator calls back onValidationSucceeded, which submits the form.
			validator.validate();
		} else if (v == mBtnReset) {
			reset();
		} else if (v == mTvArea) {
			if (mAreaWheel.getVisibility() == View.VISIBLE) {
				mAreaWheel.setVisibility(View.GONE);
			} else {
				mAreaWheel.setVisibility(View.VISIBLE);
			}
		} else if (v == mBtnConfirm) {

			// Zeroed first so that any level whose list is empty or null is submitted as 0.
			selectProvinceId = 0;
			selectCountryID = 0;
			selectCityId = 0;
			int pr = provinceWheelView.getCurrentItem();
			int cr = cityWheelView.getCurrentItem();
			int ar = areaWheelView.getCurrentItem();
			// Each level takes the item under its wheel. The label restarts at the province name
			// and gains "-City" and "-County" only when those lists have entries.
			if (provinces != null && provinces.size() > 0) {
				AreaEntity province = provinces.get(pr);
				selectProvinceId = province.areaId;
				mTvArea.setText(province.name);
			}
			if (citys != null && citys.size() > 0) {
				AreaEntity city = citys.get(cr);
				selectCityId = city.areaId;
				mTvArea.setText(mTvArea.getText().toString() + "-" + city.name);
			}
			if (countrys != null && countrys.size() > 0) {
				AreaEntity country = countrys.get(ar);
				selectCountryID = country.areaId;
				mTvArea.setText(mTvArea.getText().toString() + "-" + country.name);
			}
			mAreaWheel.setVisibility(View.GONE);
		} else if (v == mBtnCancel) {
			mAreaWheel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the cities and, inside updateCities, the counties too; a city
		// change rebuilds only the counties.
		if (wheel == provinceWheelView) {
			updateCities();
		} else if (wheel == cityWheelView) {
			updateAreas();
		} else if (wheel == areaWheelView) {
		}
	}

}
