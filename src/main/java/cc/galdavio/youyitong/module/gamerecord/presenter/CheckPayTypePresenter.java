/*
 * Asks the server how a machine is to be paid for or joined, then routes the user by the returned
 * pay_type. Parameters come from CoinPayReposity.getCheckPayTypeParam, using only the serial
 * number. The reply is delivered on the main thread and dropped once the activity is destroyed.
 * Type 1 starts the screen from getCoinPayActivityHelper, type 2 the one from
 * getLocalGiveCoinActvityHelper, and type 3 the flow in QRToJoinCampaignPresenter; anything else
 * shows a toast.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.coinpay.model.PayTypeEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckPayTypePresenter  {
    public void checkPayType(final RxAppCompatActivity activity, final String game_player_n, final String serial_no) {

        // game_player_n is not sent in this request; it is only forwarded to the screen or flow
        // chosen afterwards.
        RetrofitService.getInstance().create(SecondApi.CoinPayManager.class).check_payType(new CoinPayReposity().getCheckPayTypeParam(serial_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<PayTypeEntity>>(activity) {
                               @Override
                               public void onNext(WrapperResult<PayTypeEntity> payTypeEntityWrapperResult) {
                                   // Each branch passes both serial_no and game_player_n on, so
                                   // the next step works with the same two values the user
                                   // scanned.
                                   switch (payTypeEntityWrapperResult.getData().getPay_type()) {
                                       case 1:
                                           RouterHelper.getCoinPayActivityHelper().withSerial_no(serial_no).withGame_player_n(game_player_n).start(activity);
                                           break;

                                       case 2:
                                           RouterHelper.getLocalGiveCoinActvityHelper().withSerial_no(serial_no).withGame_player_n(game_player_n).start(activity);
                                           break;

                                       case 3:
                                           new QRToJoinCampaignPresenter().qrToJoinCanpagin(activity, game_player_n, serial_no);
                                           break;

                                       default:
                                           // Any other pay_type, including 0, ends here with an
                                           // info toast and no navigation.
                                           ToastUtils.showInfoToast(activity, "加入比赛或支付状态异常");
                                           break;
                                   }

                               }
                           }
                );

    }
}
