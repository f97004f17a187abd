/*
 * Reports a machine scan to the server and tells an IDiscoverQRScanView whether it worked. Two
 * entry points send to the same matchScanCodeState endpoint. One builds its parameters through the
 * view's reposity from a player number and serial number; the other takes the caller's map, adds
 * the user id and wraps it itself. In both, onNext passes the raw WrapperResult to onScanSuccess
 * and exception passes the message to onScanFailed, with calls running on an IO thread and
 * returning on the main thread through getTransformer().
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.youyitong.module.api.NetUtil;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.RTBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.DiscoverQScanReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IDiscoverQRScanView;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoverQRScanPresenter extends RTBasePresenter<IDiscoverQRScanView> {
    public DiscoverQRScanPresenter(IDiscoverQRScanView iBaseView) {
        super(iBaseView);
    }

    public void matchScanCodeState(String game_player_n, String serial_no) {
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class).matchScanCodeState(iBaseView.getReposity().getMatchScanCodeState(game_player_n, serial_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new HUDLoadDataHandleSubscriber<WrapperResult>(mContext) {
            @Override
            public void onNext(WrapperResult wrapperResult) {
                iBaseView.onScanSuccess(wrapperResult);
            }

            @Override
            public void exception(String msg) {
                iBaseView.onScanFailed(msg);
            }


        });
    }

    /**
     * The caller's map is changed in place: u_id is written into it before it is serialised.
     */
    public void newMatchScanCodeState(Map<String,String> map){
        map.put("u_id", "" + NetUtil.get_u_id());
        String json = JSONUtils.toJson(map);
        // The whole map travels as one JSON string under param, with orgin set to app and u_id
        // repeated as its own field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("param", json);
        params.put("orgin", "app");
        params.put("u_id", "" + NetUtil.get_u_id());
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class).matchScanCodeState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new HUDLoadDataHandleSubscriber<WrapperResult>(mContext) {
            @Override
            public void onNext(WrapperResult wrapperResult) {
                iBaseView.onScanSuccess(wrapperResult);
            }

            @Override
            public void exception(String msg) {
                iBaseView.onScanFailed(msg);
            }
        });
    }
}
