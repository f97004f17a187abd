/*
 * Shows why a machine cannot be used, from a machine-status object passed as JSON through the
 * route. initView builds a table that maps negative state codes to an icon and a message. initData
 * relies on that table: it parses the JSON and shows the icon for the entity's state together with
 * the entity's own error text.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.MachineStatusEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.google.gson.Gson;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.HashMap;
import java.util.Map;

@RouterActivity("ACTIVITY_MACHINESTATUS")
public class MachineStatusActivity extends BaseToolBarActivity {

    private Integer OFFLINE = -1;
    private Integer WAITING = -2;
    private Integer FIXING = -3;
    private Integer FORBIDEN = -4;
    /**
     * Filled in initView and keyed by the four state codes above.
     */
    private Map<Integer, MachineStatusActivity.MachineStatus> machineStatusMap;

    @BindView(R.id.iv_statu)
    ImageView iv_statu;
    @BindView(R.id.tv_statu)
    TextView tv_statu;

    @RouterField("machineStatusEntityStr")
    String machineStatusEntityStr;

    MachineStatusEntity entity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        machineStatusMap = new HashMap<>();
        machineStatusMap.put(OFFLINE, new MachineStatusActivity.MachineStatus(R.drawable.icon_offline, "机台已经离线了哦！"));
        machineStatusMap.put(WAITING, new MachineStatusActivity.MachineStatus(R.drawable.icon__waitting, "别人已霸占了位置请耐心等待"));
        machineStatusMap.put(FIXING, new MachineStatusActivity.MachineStatus(R.drawable.icon_fixing, "游戏机待维修中..."));
        machineStatusMap.put(FORBIDEN, new MachineStatusActivity.MachineStatus(R.drawable.icon_forbiden, "游戏机已被禁用中..."));

    }

    @Override
    protected void initData() {
        super.initData();
        // machineStatusEntityStr must hold JSON for MachineStatusEntity; for example, a state of
        // -3 selects the fixing icon.
        entity = new Gson().fromJson(machineStatusEntityStr, MachineStatusEntity.class);
        MachineStatusActivity.MachineStatus machineStatus = machineStatusMap.get(entity.getState());
        // An unknown state, such as 0, finds no entry, so both views keep the content the layout
        // gives them.
        if (machineStatus != null) {
            iv_statu.setImageResource(machineStatus.getImageResId());
            // The text comes from the entity's error field, not from the message stored in the
            // table.
            tv_statu.setText(entity.getError());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_machinestatus;
    }

    /**
     * Pairs one drawable resource id with one message for a single machine state.
     */
    public static class MachineStatus {
        int imageResId;
        String text;

        public MachineStatus(int imageResId, String text) {
            this.imageResId = imageResId;
            this.text = text;
        }

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }


}
