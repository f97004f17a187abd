/*
 * Binds store package rows in one of two styles. Flash-sale packages that are running or not yet
 * started get a fixed sale background, a countdown timer, the sale tag and a red buy button, and
 * take their stock, price and purchase limit from getSecdata(). Ordinary packages load their own
 * image, hide the timer and use blue styling with their own stock, price and limit. Prices are
 * formatted the same way in every branch.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.StorePackageEntity;
import cc.galdavio.youyitong.widget.ItemSkillTimerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 门店套餐列表
 */
public class StorePackageNewAdapter extends BaseEmptyViewAdapter<StorePackageEntity> {

    public StorePackageNewAdapter(Context context, List<StorePackageEntity> data) {
        super(context, R.layout.item_store_package_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePackageEntity itemNew) {
        // Logs each bound package name under the PackageConvert tag.
        Log.d("PackageConvert",itemNew.getPackages_name());
        helper.setText(R.id.tv_name,itemNew.getPackages_name())
                .setText(R.id.tv_sales, String.format("已销%s",itemNew.getSales()))
                .setText(R.id.tv_coin, itemNew.getStrNumber());
        if (itemNew.isSkill()){
            // A running sale counts down to getEnd_date, and a pending one to getStart_date below.
            // Both are multiplied by 1000L so the product is computed in long, and they pass a
            // different second argument to startTimer, 2 here and 1 below.
            if (itemNew.isSkillStarted()){
                //处于秒杀期间
                helper.setImageResource(R.id.iv_thumb, R.drawable.ic_package_bg_skill);
                ((ItemSkillTimerView)helper.getView(R.id.skill_timer_view)).startTimer(itemNew.getSecdata().getEnd_date()*1000L,2);
                helper.setVisible(R.id.skill_timer_view,true); //秒杀倒计时
                helper.setImageResource(R.id.iv_type,R.drawable.ic_package_type_skill); // 秒杀标
                helper.setBackgroundRes(R.id.tv_price,R.drawable.btn_buy_red);
                helper.setText(R.id.tv_stock,String.format("库存：%s",itemNew.getSecdata().getStock()));
                // Formats with two decimals and then drops ".00", so 25.0 shows as ￥25 while 25.5
                // stays ￥25.50; the span shrinks only the first character, the ￥ sign, to 10dp.
                SpannableString spannableString = new SpannableString(String.format("￥%.2f",itemNew.getSecdata().getPackages_price()).replace(".00",""));
                spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price,spannableString);
                helper.setTextColor(R.id.tv_limit,mContext.getResources().getColor(R.color.text_pink));
            }else if (!itemNew.isSkillEnd()){
                //秒杀尚未开始
                helper.setImageResource(R.id.iv_thumb, R.drawable.ic_package_bg_skill);
                ((ItemSkillTimerView)helper.getView(R.id.skill_timer_view)).startTimer(itemNew.getSecdata().getStart_date()*1000L,1);
                helper.setVisible(R.id.skill_timer_view,true); //秒杀倒计时
                helper.setImageResource(R.id.iv_type,R.drawable.ic_package_type_skill); // 秒杀标
                helper.setBackgroundRes(R.id.tv_price,R.drawable.btn_buy_red);
                helper.setText(R.id.tv_stock,String.format("库存：%s",itemNew.getSecdata().getStock()));
                SpannableString spannableString = new SpannableString(String.format("￥%.2f",itemNew.getSecdata().getPackages_price()).replace(".00",""));
                spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price,spannableString);
                helper.setTextColor(R.id.tv_limit,mContext.getResources().getColor(R.color.text_pink));
            }
            // The limit line depends only on isSkillLimit, whatever the sale state; its pink
            // colour is set only in the started and pending branches above.
            if (itemNew.isSkillLimit()){
                //秒杀限购
                helper.setText(R.id.tv_limit,String.format("注：限购%s份",itemNew.getSecdata().getBuy_limit()));
                helper.setVisible(R.id.tv_limit,true);// 秒杀限购
            }else{
                helper.setVisible(R.id.tv_limit,false);// 秒杀限购
            }
        }else {
            // Ordinary packages load a remote thumbnail where sale rows use a drawable. tv_limit
            // turns blue here, and the timer and limit visibility are set explicitly so recycled
            // sale rows are reset.
            ImageHelper.loadThumb(itemNew.getImage(),(ImageView) helper.getView(R.id.iv_thumb));
            helper.setVisible(R.id.skill_timer_view,false); //秒杀倒计时
            helper.setImageResource(R.id.iv_type,R.drawable.ic_package_type_normal);// 普通类型
            helper.setBackgroundRes(R.id.tv_price,R.drawable.btn_buy_blue);
            helper.setText(R.id.tv_stock,String.format("库存：%s",itemNew.getStock()));
            SpannableString spannableString = new SpannableString(String.format("￥%.2f",itemNew.getPackages_price()).replace(".00",""));
            spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price,spannableString);
            helper.setTextColor(R.id.tv_limit,mContext.getResources().getColor(R.color.text_blue));
            if (itemNew.isLimit()){
                //普通限购   非秒杀套餐
                helper.setText(R.id.tv_limit,String.format("注：限购%s份",itemNew.getBuy_limit()));
                helper.setVisible(R.id.tv_limit,true);// 普通限购
            }else {
                helper.setVisible(R.id.tv_limit,false);// 普通限购
            }
        }
    }
}
