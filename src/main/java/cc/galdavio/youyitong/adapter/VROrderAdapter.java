/*
 * Binds VROrderItemEntity rows to item_vr_order, filling the shared fields first and then the
 * parts that depend on the order type. A switch on getOrderType sets each view the type needs and
 * hides the ones it doesn't, because a recycled row keeps whatever the previous item set. Pending
 * and paid orders show two buttons that are registered as child-click targets and told apart by
 * their tags. The other types hide the button bar. setMessage swaps in an empty view that carries
 * a given text, built from the Context kept at construction.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.widget.ListEmptyView;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.VROrderItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.util.List;

public class VROrderAdapter extends BaseEmptyViewAdapter<VROrderItemEntity> {

    /**
     * Kept so that setMessage can build its ListEmptyView outside the binding path.
     */
    private Context context;

    public VROrderAdapter(Context context, List<VROrderItemEntity> data , int type) {
        super(context, R.layout.item_vr_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VROrderItemEntity item) {
        GlideManager.loadImg(item.getGameLogo() , ((ImageView) helper.getView(R.id.iv_logo)));

        helper.setText(R.id.tv_name ,item.getGameName())
                .setText(R.id.tv_machine_name ,item.getMachineName())
                .setText(R.id.tv_order_nember , String.format("订单号:%s" ,item.getNo()))
                .setText(R.id.tv_price,String.format("￥%.2f" ,item.getAmount()));

        // Only types 0 to 4 have a case. Any other value changes none of the type-specific views,
        // so they stay as the recycled row last left them.
        switch(item.getOrderType()){
            // Button tags 1 and 2 mark the pending-order actions. The child-click handler reads
            // the tag to tell them apart from tags 3 and 4 used by paid orders. The texts are set
            // here too, as a recycled row may still show a paid order's.
            case 0 :    //进行中 = 待支付
                // Pending rows hide the payment block and the second time line and show only the
                // order time. Each stored date is multiplied by 1000L to give the milliseconds
                // that milliseconds2String takes. The long literal makes the product long, so
                // 1,600,000,000 becomes 1,600,000,000,000 without int overflow.
                helper.setVisible(R.id.llayout_button ,true)
                        .setText(R.id.btn_one ,"取消订单")
                        .setText(R.id.btn_tow ,"去支付")
                        .setTag(R.id.btn_one,1)
                        .setTag(R.id.btn_tow,2)
                        .addOnClickListener(R.id.btn_one)
                        .addOnClickListener(R.id.btn_tow)
                        .setVisible(R.id.llayout_pay_type , false)
                        .setVisible(R.id.tv_time_two , false)
                        .setText(R.id.tv_time_noe ,String.format("下单时间:%s" ,TimeUtils.milliseconds2String(item.getCreateDate() * 1000L)));
                break;
            case 1 :    //第二行显示支付类型=已支付
                // Paid rows keep the two buttons with new texts and tags 3 and 4. They show the
                // payment icon and name with the purchase time, and keep the second time line
                // hidden.
                helper.setVisible(R.id.llayout_button ,true)
                        .setText(R.id.btn_one ,"退订单")
                        .setText(R.id.btn_tow ,"启动游戏")
                        .setTag(R.id.btn_one,3)
                        .setTag(R.id.btn_tow,4)
                        .addOnClickListener(R.id.btn_one)
                        .addOnClickListener(R.id.btn_tow)
                        .setVisible(R.id.llayout_pay_type ,true)
                        .setVisible(R.id.tv_time_two ,false)
                        .setImageResource(R.id.iv_pay_type,item.getPayTypeRes())
                        .setText(R.id.tv_pay_type , item.getPayTypeName())
                        .setText(R.id.tv_time_noe ,String.format("购买时间:%s" ,TimeUtils.milliseconds2String(item.getPayDate() * 1000L)));
                break;
            case 2 :    //已完成
                // Completed rows hide the button bar and show the payment block, the purchase time
                // and the use time on the second line.
                helper.setVisible(R.id.llayout_button ,false)
                        .setVisible(R.id.llayout_pay_type ,true)
                        .setImageResource(R.id.iv_pay_type,item.getPayTypeRes())
                        .setText(R.id.tv_pay_type , item.getPayTypeName())
                        .setText(R.id.tv_time_noe ,String.format("购买时间:%s" ,TimeUtils.milliseconds2String(item.getPayDate() * 1000L)))
                        .setVisible(R.id.tv_time_two ,true)
                        .setText(R.id.tv_time_two ,String.format("使用时间:%s" ,TimeUtils.milliseconds2String(item.getUseDate() * 1000L)));
                break;
            case 3 :    //已取消
                // Cancelled rows have no payment block. They show the order time and the cancel
                // time.
                helper.setVisible(R.id.llayout_button ,false)
                        .setVisible(R.id.llayout_pay_type , false)
                        .setText(R.id.tv_time_noe ,String.format("下单时间:%s" ,TimeUtils.milliseconds2String(item.getCreateDate() * 1000L)))
                        .setVisible(R.id.tv_time_two ,true)
                        .setText(R.id.tv_time_two ,String.format("取消时间:%s" ,TimeUtils.milliseconds2String(item.getAbolishDate() * 1000L)));

                break;
            case 4 :    //已退款
                // Refunded rows show the payment method, the purchase time and the refund time.
                helper.setVisible(R.id.llayout_button ,false)
                        .setVisible(R.id.llayout_pay_type , true)
                        .setImageResource(R.id.iv_pay_type,item.getPayTypeRes())
                        .setText(R.id.tv_pay_type , item.getPayTypeName())
                        .setText(R.id.tv_time_noe ,String.format("购买时间:%s" ,TimeUtils.milliseconds2String(item.getPayDate() * 1000L)))
                        .setVisible(R.id.tv_time_two ,true)
                        .setText(R.id.tv_time_two ,String.format("退款时间:%s" ,TimeUtils.milliseconds2String(item.getRefundDate() * 1000L)));
                break;
        }
    }

    /**
     * Each call builds a new ListEmptyView with the given text and sets -1 (MATCH_PARENT) for both
     * width and height so it fills the list. It then passes the view to setEmptyView.
     */
    public void setMessage(String msg){
        ListEmptyView emptyView = new ListEmptyView(context);
        emptyView.setMessage(msg);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1 ,-1));
        setEmptyView(emptyView);
    }
}
