/*
 * Callback for a game record detail request, which delivers a WrapperResult holding an
 * MGL_DetailsEntity. The implementing view supplies a GameRecordReposity through IRBaseView.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;

public interface IGameRecordDetailView extends IRBaseView<GameRecordReposity> {

    void onGameRecordDetail(WrapperResult<MGL_DetailsEntity> body);
}
