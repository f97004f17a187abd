/*
 * Loads one activity's detail for a given period and hands the payload to the view. Each call
 * builds its parameters through CloundScoreReposity, runs the request on the io scheduler and
 * delivers the result on the main thread, so the view can update its widgets directly. The detail
 * activity calls it once at start, and again whenever its spinner picks another period.
 */
package cc.galdavio.youyitong.module.cloundscore.presenter;

import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreDetailEntity;
import cc.galdavio.youyitong.module.cloundscore.reposity.CloundScoreReposity;
import cc.galdavio.youyitong.module.cloundscore.view.ICloundScoreDetailView;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloundScoreDetailPresenter extends TBasePresenter<ICloundScoreDetailView> {
    public CloundScoreDetailPresenter(ICloundScoreDetailView iBaseView) {
        super(iBaseView);
    }

    public void cloundScoreDetail(int cloundScoreId, int frequency) {
        RetrofitService.getInstance().create(SecondApi.CloundScoreManager.class).cloundScoreDetail(new CloundScoreReposity().getCloundScoreDetailParam(cloundScoreId, frequency))
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).compose(getTransformer()).
                subscribe(new HUDLoadDataHandleSubscriber<WrapperResult<CloundScoreDetailEntity>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<CloundScoreDetailEntity> result) {
                        // Only the data inside the wrapper is passed on; onNext reads nothing else
                        // from the result.
                        iBaseView.onCloundScoreDetailSuccess(result.getData());
                    }
                });
    }
}
