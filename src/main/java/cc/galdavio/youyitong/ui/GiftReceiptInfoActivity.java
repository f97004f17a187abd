/*
 * Edits the delivery details of one gift order. onCreate hooks up the province and city wheels and
 * loads the saved address; its ids fill provinceId, cityId and areaId, and their names show in the
 * area field. Tapping the area field toggles a panel of three linked wheels: turning the province
 * rebuilds the cities, and turning the city rebuilds the counties, each reset to its first entry.
 * Confirm copies the wheels' current ids into the three fields. commit() checks the inputs before
 * sending them with the order id and member token. getAddress, submitAddress and both listener
 * factories are protected, so they can be overridden to change the requests while the form logic
 * stays the same.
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
import cc.galdavio.youyitong.api.result.PlatformGiftAddressResult;
import cc.galdavio.youyitong.api.result.entity.AreaEntity;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.PlatformGiftAddressAsyncTask;
import cc.galdavio.youyitong.api.task.SubmitPlatformGiftAddressAsyncTask;
import cc.galdavio.youyitong.manager.AreaManager;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

/**
 * 收货信息: where a platform gift order is to be sent. The address saved for the order is shown
 * first; the consignee, mobile, area (three wheels) and street address are then sent for it.
 */
public class GiftReceiptInfoActivity extends CustomTitleBarActivity implements View.OnClickListener, OnWheelChangedListener {

	protected static final String EXTRA_ORDER_ID = "extra_order_id";

	@InjectBundleExtra(key = EXTRA_ORDER_ID)
	protected String orderId;

	@InjectView(id = R.id.edt_consignee)
	private EditText mEdtConsignee;
	@InjectView(id = R.id.edt_mobile)
	private EditText mEdtMobile;
	@InjectView(id = R.id.tv_area, click = true)
	private TextView mTvArea;
	@InjectView(id = R.id.edt_address)
	private EditText mEdtAddress;
	@InjectView(id = R.id.btn_commit, click = true)
	private Button mBtnCommit;
	@InjectView(id = R.id.area_wheel)
	private View mAreaWheel;
	@InjectView(id = R.id.btn_confirm, click = true)
	private Button mBtnConfirm;
	@InjectView(id = R.id.btn_cancel, click = true)
	private Button mBtnCancel;
	@InjectView(id = R.id.id_province)
	private WheelView provinceWheelView;
	@InjectView(id = R.id.id_city)
	private WheelView cityWheelView;
	@InjectView(id = R.id.id_area)
	private WheelView areaWheelView;

	@InjectDependency
	private AreaManager areaManager;

	/**
	 * These are the lists now shown by the three wheels. They are set only when showWheels opens
	 * the panel, which confirmArea and onChanged need.
	 */
	private ArrayList<AreaEntity> provinces;
	private ArrayList<AreaEntity> citys;
	private ArrayList<AreaEntity> countrys;
	/**
	 * The chosen area ids. They are 0 until set by the saved address or by confirmArea, and commit
	 * rejects a provinceId of 0 or less.
	 */
	private int provinceId;
	private int cityId;
	private int areaId;

	public static Intent getIntent(Context ctx, String orderId) {
		Intent intent = new Intent(ctx, GiftReceiptInfoActivity.class);
		intent.putExtra(EXTRA_ORDER_ID, orderId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the province and city wheels need change listeners; the county wheel is read only
		// when confirming.
		provinceWheelView.addChangingListener(this);
		cityWheelView.addChangingListener(this);
		provinceWheelView.setVisibleItems(5);
		cityWheelView.setVisibleItems(5);
		areaWheelView.setVisibleItems(5);
		getAddress();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_gift_receipt_info);
	}

	/** 已保存的收货信息 */
	protected void getAddress() {
		// The member token is read from getMemberInfo(), so a logged-in member is needed.
		new PlatformGiftAddressAsyncTask(mActivity, addressListener(), appContext.getMemberInfo().getToken(), orderId).execute();
	}

	/** 提交收货信息 */
	protected void submitAddress(int provinceId, int cityId, int areaId, String address, String mobile, String consignee) {
		new SubmitPlatformGiftAddressAsyncTask(mActivity, submitListener(), appContext.getMemberInfo().getToken(), orderId,
				provinceId, cityId, areaId, address, mobile, consignee).execute();
	}

	protected BaseAsyncTaskResultListener<PlatformGiftAddressResult> addressListener() {
		return new BaseAsyncTaskResultListener<PlatformGiftAddressResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(PlatformGiftAddressResult result) {
				if (result.isSuccess()) {
					mEdtConsignee.setText(result.consignee);
					mEdtMobile.setText(result.mobile);
					mEdtAddress.setText(result.address);
					provinceId = result.provinceId;
					cityId = result.cityId;
					areaId = result.areaId;
					// areaText looks up each saved id directly, so the names appear even though
					// the wheels have not been built.
					mTvArea.setText(areaText());
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		};
	}

	protected BaseAsyncTaskResultListener<BaseResult> submitListener() {
		return new BaseAsyncTaskResultListener<BaseResult>(mActivity) {
			@Override
			public void onAsyncTaskSuccess(BaseResult result) {
				if (result.isSuccess()) {
					showSuccessMessage("提交成功");
					finish();
				} else {
					showInfoMessage(result.getRetString());
				}
			}
		};
	}

	/** The names of the chosen province, city and county, or the prompt when none is chosen. */
	private String areaText() {
		StringBuilder sb = new StringBuilder();
		// Any id whose lookup returns null is skipped, and a dash goes only between names. For
		// example, a province and city found with no county give "Province-City".
		for (int id : new int[]{provinceId, cityId, areaId}) {
			AreaEntity area = areaManager.getAreaById(id);
			if (area != null) {
				sb.append(sb.length() > 0 ? "-" : "").append(area.name);
			}
		}
		return sb.length() > 0 ? sb.toString() : "请选择地区";
	}

	private void commit() {
		String consignee = mEdtConsignee.getText().toString().trim();
		String mobile = mEdtMobile.getText().toString().trim();
		String address = mEdtAddress.getText().toString().trim();
		// Checks run in form order and only the first problem is reported. The city and county ids
		// are not checked and may be sent as 0.
		if (Strings.isEmpty(consignee)) {
			showInfoMessage("请输入收货人");
		} else if (Strings.isEmpty(mobile)) {
			showInfoMessage("请输入手机号码");
		} else if (provinceId <= 0) {
			showInfoMessage("请选择地区");
		} else if (Strings.isEmpty(address)) {
			showInfoMessage("请输入详细地址");
		} else {
			showLoadingMessage("提交中...", false);
			submitAddress(provinceId, cityId, areaId, address, mobile, consignee);
		}
	}

	private void showWheels() {
		provinces = areaManager.getProvinces();
		provinceWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, provinces.toArray()));
		// Cities and counties are built from the province wheel's current position, not from the
		// saved ids, so the panel does not preselect the saved area.
		updateCities();
		mAreaWheel.setVisibility(View.VISIBLE);
	}

	private void updateCities() {
		// An empty parent list gives an empty child list instead of indexing into it, and
		// updateAreas then does the same for counties.
		citys = provinces.isEmpty() ? new ArrayList<AreaEntity>()
				: areaManager.getChildArea(provinces.get(provinceWheelView.getCurrentItem()).areaId);
		cityWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, citys.toArray()));
		// Set back to 0 because the new list may be shorter than the old position.
		cityWheelView.setCurrentItem(0);
		updateAreas();
	}

	private void updateAreas() {
		countrys = citys.isEmpty() ? new ArrayList<AreaEntity>()
				: areaManager.getChildArea(citys.get(cityWheelView.getCurrentItem()).areaId);
		areaWheelView.setViewAdapter(new ArrayWheelAdapter<Object>(this, countrys.toArray()));
		areaWheelView.setCurrentItem(0);
	}

	private void confirmArea() {
		// Each id becomes 0 when its wheel's list is empty, e.g. a city with no counties leaves
		// areaId 0.
		provinceId = provinces.isEmpty() ? 0 : provinces.get(provinceWheelView.getCurrentItem()).areaId;
		cityId = citys.isEmpty() ? 0 : citys.get(cityWheelView.getCurrentItem()).areaId;
		areaId = countrys.isEmpty() ? 0 : countrys.get(areaWheelView.getCurrentItem()).areaId;
		mTvArea.setText(areaText());
		mAreaWheel.setVisibility(View.GONE);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheelView) {
			updateCities();
		} else if (wheel == cityWheelView) {
			updateAreas();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnCommit) {
			commit();
		} else if (v == mTvArea) {
			// Reopening the panel rebuilds all three lists from the area manager.
			if (mAreaWheel.getVisibility() == View.VISIBLE) {
				mAreaWheel.setVisibility(View.GONE);
			} else {
				showWheels();
			}
		} else if (v == mBtnConfirm) {
			confirmArea();
		} else if (v == mBtnCancel) {
			// Cancel hides the panel and keeps the ids chosen before.
			mAreaWheel.setVisibility(View.GONE);
		}
	}
}
