/*
 * Binds member cards to rows. Each card background is tinted by store id, the store, card, number
 * and brand texts are filled in, and the store logo is loaded as a round image.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.MemberCardEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class MyMemberCardAdapter extends BaseEmptyViewAdapter<MemberCardEntity> {

    /**
     * Ten colour resources, indexed by store id modulo 10, so store 23 uses index 3.
     */
    private int[] colorList = new int[]{R.color.zero, R.color.one, R.color.two, R.color.three, R.color.four, R.color.five, R.color.six, R.color.seven, R.color.eight, R.color.nine};

    public MyMemberCardAdapter(Context context, List<MemberCardEntity> data) {
        super(context, R.layout.item_my_membercard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardEntity item) {
        int color = item.getStore_id() % 10;
        helper.setBackgroundRes(R.id.cdv_layout, colorList[color]);
        // tv_item_membercark_tel first receives the card number and is then overwritten below for
        // card type 1. The expiry icon's visibility follows isExpire on every bind.
        helper.setText(R.id.tv_item_membercark_store_name, item.getStore_name())
                .setText(R.id.tv_item_membercark_cark, item.getMember_name())
                .setText(R.id.tv_item_membercark_number, "NO：" + item.getMember_number())
                .setText(R.id.tv_item_membercark_tel, item.getCard_number() + "")
                .setText(R.id.tv_item_membercark_name, item.getBrand_name())
                .setVisible(R.id.iv_is_expire, item.isExpire());

        //卡类型为1时显示会员号
        if (item.getCardType() == 1) {
            helper.setText(R.id.tv_item_membercark_tel, item.getMember_number() + "");
        }
        GlideManager.loadRoundImg(item.getStore_logo(), (ImageView) helper.getView(R.id.iv_item_membercark_logo));
    }
}
