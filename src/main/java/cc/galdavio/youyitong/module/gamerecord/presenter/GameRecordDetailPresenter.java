/*
 * Fetches the detail of one game record as an MGL_DetailsEntity and hands the whole WrapperResult
 * to IGameRecordDetailView.onGameRecordDetail. Two overloads build their parameters through the
 * view's reposity: one from game_log_id alone, and one that also sends m_id. Both call the same
 * mGL_Details endpoint, run on an IO thread, return on the main thread and pass through
 * getTransformer().
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.RTBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameRecordDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameRecordDetailPresenter extends RTBasePresenter<IGameRecordDetailView> {
    public GameRecordDetailPresenter(IGameRecordDetailView iBaseView) {
        super(iBaseView);
    }

    public void gameRecordDetail(int game_log_id){
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class).mGL_Details(iBaseView.getReposity().getGameRecordDetailParam(game_log_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new HUDLoadDataSubscriber<WrapperResult<MGL_DetailsEntity>>(mContext) {
            @Override
            public void onNext(WrapperResult<MGL_DetailsEntity> good_recordBean) {
                // This presenter makes no success check of its own; the view receives the wrapper
                // exactly as the subscriber got it.
                iBaseView.onGameRecordDetail(good_recordBean);
            }
        });
    }

    /**
     * Follows the same flow as the single-argument form; only the parameter map differs, by
     * including m_id, and the result goes to the same view callback.
     */
    public void gameRecordDetail(int game_log_id,int m_id){
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class).mGL_Details(iBaseView.getReposity().getGameRecordDetailParam(game_log_id,m_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new HUDLoadDataSubscriber<WrapperResult<MGL_DetailsEntity>>(mContext) {
            @Override
            public void onNext(WrapperResult<MGL_DetailsEntity> good_recordBean) {
                iBaseView.onGameRecordDetail(good_recordBean);
            }
        });
    }
}
