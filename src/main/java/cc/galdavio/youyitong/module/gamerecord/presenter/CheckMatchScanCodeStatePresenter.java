/*
 * Sends a scan request for a machine and hands the reply to a subscriber supplied by the caller.
 * The user id from NetUtil, game_player_n and serial_no are packed into a JSON string, and
 * BaseReposity.transFormParams turns that string into the request's form fields. The call runs on
 * an IO thread, delivers on the main thread and is bound to the activity's lifecycle, so
 * scanCodesubscriber stops receiving once that binding ends.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.youyitong.module.api.NetUtil;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.model.MachineStatusEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.BaseReposity;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户扫码, 向服务器发送扫码请求，并且返回扫码状态
 */
public class CheckMatchScanCodeStatePresenter {

    public void checkMatchScanCodeState(RxAppCompatActivity rxAppCompatActivity, final HUDLoadDataHandleSubscriber<WrapperResult<MachineStatusEntity>> scanCodesubscriber, String game_player_n, String serial_no) {
        Map map = new HashMap();
        // The "" + makes u_id a string in the JSON, matching the other two string values.
        map.put("u_id", "" + NetUtil.get_u_id());
        map.put("game_player_n", game_player_n);
        map.put("serial_no", serial_no);
        String json = new Gson().toJson(map);
        Map<String, String> params = BaseReposity.transFormParams(json);
        RetrofitService.getInstance().create(SecondApi.CoinPayManager.class).checkMatchScanCodeState(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.<WrapperResult<MachineStatusEntity>>bindToLifecycle())
                .subscribe(scanCodesubscriber);
    }
}
