/*
 * Lists coin packages, marking which one is currently chosen. Each row shows a chosen or unchosen
 * icon and a line of coin, game-count and rate text.
 */
package cc.galdavio.youyitong.module.coinpay.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.coinpay.model.MachinePackageEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoinPayAdapter extends BaseEmptyViewAdapter<MachinePackageEntity> {

    /**
     * The selected package, compared by reference against each row.
     */
    private MachinePackageEntity chooseData;

    public MachinePackageEntity getChooseData() {
        return chooseData;
    }

    public void setChooseData(MachinePackageEntity data) {
        // Only stores the reference; a row's icon updates only when that row is bound again.
        this.chooseData=data;
    }


    public CoinPayAdapter(Context c, List<MachinePackageEntity> data) {
        super(c, R.layout.item_rv_coinpay, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MachinePackageEntity data) {
        // Identity check, so an equal but separate copy of the chosen package does not get the
        // chosen icon.
        if(chooseData==data)
            holder.setImageResource(R.id.iv_choosepakg, R.drawable.icon_choosed);
        else
            holder.setImageResource(R.id.iv_choosepakg, R.drawable.icon_nochoose);
        // Example: coin_qty 100 and num 5 give "100游币   5局   1元=10游币"; the rate text is fixed.
        holder.setText(R.id.tv_coinpay_price, String.format("%d游币   %d局   1元=10游币", data.getCoin_qty(), data.getNum()));
    }
}
