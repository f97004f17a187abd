/*
 * Sends a scanned code's order id and gl_id to the match scan-state endpoint to join the user to a
 * match, then shows the server's reply message as a toast.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.reposity.DiscoverQScanReposity;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;
import cc.galdavio.youyitong.module.util.ViewUtil;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state and no view of its own. The caller passes in the activity, which is used for the
 * progress subscriber, for the toast, and for bindToLifecycle so the request is tied to the
 * activity's lifecycle.
 */
public class QRToJoinCampaignPresenter {
    public void qrToJoinCanpagin(RxAppCompatActivity activity, String orderId,String gl_id) {
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .matchScanCodeState(new DiscoverQScanReposity().getMatchScanCodeState(orderId, gl_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new HUDLoadDataHandleSubscriber<WrapperResult>(activity, "加入比赛活动...") {
                    @Override
                    public void onNext(WrapperResult result) {
                        // Because the raw WrapperResult is used, only retMsg is read. The toast
                        // shows whatever message comes back, with no check of the result code.
                        ViewUtil.showToast(activity, result.getRetMsg());
                    }
                });
    }
}
