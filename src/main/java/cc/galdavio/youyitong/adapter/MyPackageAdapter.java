/*
 * Renders a sectioned list of purchased packages. Headers show the section title, and items show
 * price, name, quantity, validity date and image. The constructor's type decides which time label
 * and buttons appear: order time with pay and cancel, purchase time with use, or exchange, refund
 * or cancel time. Buttons carry an integer action code as their tag and are registered for child
 * clicks. setMessage builds a ListEmptyView and installs it as the empty view.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.galdavio.baseyyb.widget.ListEmptyView;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.PackageEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.util.List;

public class MyPackageAdapter extends BaseSectionQuickAdapter<PackageEntity, BaseViewHolder> {
	private int type;
	private Context context;
	public MyPackageAdapter(Context context, List<PackageEntity> data,int type) {
		super(R.layout.item_my_package,R.layout.item_package_sectionhead,data);
		this.type=type;
		this.context = context;
	}

	@Override protected void convertHead(final BaseViewHolder helper, final PackageEntity item) {
		helper.setText(R.id.tv_pack_sectionhead, item.header);
	}

	@Override
	protected void convert(BaseViewHolder helper, PackageEntity item) {
		// All timestamps here are stored in seconds and are multiplied by 1000L before formatting.
		// These common fields are written for every type.
		helper.setText(R.id.tv_package_money,"¥"+item.t.getPayPrice())
				.setText(R.id.tv_package_name,item.t.getName())
				.setText(R.id.tv_package_number, String.valueOf(item.t.getQty()))
				.setText(R.id.tv_package_validtime,TimeUtils.milliseconds2String(Long.valueOf(item.t.getValid_time()*1000L)));
		GlideManager.loadImg(item.t.getImage(),(ImageView)helper.getView(R.id.iv_photo),R.drawable.default_thumb);
		// Types 0, 1, 2, 4 and 5 are handled. Any other value leaves the row with only the common
		// fields set above.
		switch(type){
			case 0:
				// Pay is tagged 1 and cancel is tagged 4, so a child-click handler can tell the
				// two actions apart by reading the clicked view's tag.
				helper.setVisible(R.id.tv_package_time_name,true)
						.setVisible(R.id.btn_package_cancel,true)
						.setVisible(R.id.btn_package_pay,true)
						.setText(R.id.tv_package_time_name,"下单时间：")
						.setVisible(R.id.tv_package_time,true)
						.setText(R.id.tv_package_time,TimeUtils.milliseconds2String(Long.valueOf(item.t.getOrder_time()*1000L)))
						.setTag(R.id.btn_package_pay,Integer.valueOf(1))
						.addOnClickListener(R.id.btn_package_pay)
						.setTag(R.id.btn_package_cancel,Integer.valueOf(4))
						.addOnClickListener(R.id.btn_package_cancel);
				break;
			case 1:
				// The return button is hidden but is still tagged 2 and registered for clicks. The
				// use button is tagged 3.
				helper.setVisible(R.id.btn_package_use,true)
						.setVisible(R.id.btn_package_return,false)
						.setVisible(R.id.tv_package_time_name,true)
						.setText(R.id.tv_package_time_name,"购买时间：")
						.setVisible(R.id.tv_package_time,true)
						.setText(R.id.tv_package_time,TimeUtils.milliseconds2String(Long.valueOf(item.t.getPayDate()*1000L)))
						.setTag(R.id.btn_package_return,Integer.valueOf(2))
						.addOnClickListener(R.id.btn_package_return)
						.setTag(R.id.btn_package_use,Integer.valueOf(3))
						.addOnClickListener(R.id.btn_package_use);
				break;
			case 2:
				helper.setVisible(R.id.tv_package_time_name,true)
						.setText(R.id.tv_package_time_name,"兑换时间：")
						.setVisible(R.id.tv_package_time,true)
						.setText(R.id.tv_package_time,TimeUtils.milliseconds2String(Long.valueOf(item.t.getConvert_time()*1000L)));
				break;
			case 4:
				Log.i("debug",""+item.t.getOrder_time());
				// Refund rows also make tv_package_refund visible, and its text and blue colour
				// are set just below.
				helper.setVisible(R.id.tv_package_time_name,true)
						.setText(R.id.tv_package_time_name,"退款时间：")
						.setVisible(R.id.tv_package_refund,true)
						.setVisible(R.id.tv_package_time,true)
						.setText(R.id.tv_package_time,TimeUtils.milliseconds2String(Long.valueOf(item.t.getRefundtime()*1000L)));
				helper.setText(R.id.tv_package_refund,"退款成功")
						.setTextColor(R.id.tv_package_refund,0xFF3CA6FE);
				break;
			case 5:
				helper.setVisible(R.id.tv_package_time_name,true)
						.setText(R.id.tv_package_time_name,"取消时间：")
						.setVisible(R.id.tv_package_time,true)
						.setText(R.id.tv_package_time,TimeUtils.milliseconds2String(Long.valueOf(item.t.getAbolishtime()*1000L)));
				break;
		}
	}

	/**
	 * Uses the context stored by the constructor. The new empty view fills its parent in both
	 * directions through MATCH_PARENT.
	 */
	public void setMessage(String message){
		ListEmptyView emptyView = new ListEmptyView(context);
		emptyView.setMessage(message);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		setEmptyView(emptyView);
	}
}
