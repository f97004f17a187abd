/*
 * Renders a sectioned coupon list, where header rows show the section title and item rows show a
 * claim button, name, validity date, usage note and image. A status of 1 greys the button and
 * gives it the claimed label. Any other status gives it the active blue style.
 */
package cc.galdavio.youyitong.adapter;

import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.CouponVoucherEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MoreCouponAdapter extends BaseSectionQuickAdapter<CouponVoucherEntity, BaseViewHolder> {
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private List<CouponVoucherEntity> data;
	public MoreCouponAdapter(List<CouponVoucherEntity> data) {
		super(R.layout.item_coupon_morevoucher, R.layout.item_morecoupon_head, data);
		this.data=data;
	}

	@Override protected void convertHead(final BaseViewHolder helper, final CouponVoucherEntity item) {
		helper.setText(R.id.tv_morecoupon_head, item.header);
	}

	@Override
	protected void convert(BaseViewHolder helper, CouponVoucherEntity item) {
		// Both branches set colour, text and background, so a recycled row never keeps the style
		// of the coupon it showed before.
		if(item.t.getStatus() == 1){
			helper.setTextColor(R.id.btn_get_coupon,0xFF969696)
					.setText(R.id.btn_get_coupon,"已领取")
					.setBackgroundRes(R.id.btn_get_coupon,R.drawable.button_bg_blue_hollow_disable);
		}else{
			helper.setTextColor(R.id.btn_get_coupon,0xFF3CA6FE)
					.setText(R.id.btn_get_coupon,"立即领取")
					.setBackgroundRes(R.id.btn_get_coupon,R.drawable.button_bg_blue_hollow);
		}
		// Validity is stored in seconds and is multiplied by 1000 to get milliseconds before sdf
		// formats it as yyyy-MM-dd. The button is registered for child clicks whatever its status.
		helper.setText(R.id.tv_coupon_voucher_item_name,item.t.getName())
				.setText(R.id.tv_coupon_voucher_item_time, TimeUtils.milliseconds2String(item.t.getValidity() * 1000l,sdf))
				.setText(R.id.tv_coupon_voucher_item_explain,"使用说明："+item.t.getInstruction())
				.addOnClickListener(R.id.btn_get_coupon);
		GlideManager.loadImg(item.t.getImage(),(ImageView)(helper.getView(R.id.iv_coupon_voucher)));
	}
}
