/*
 * Callback view that receives the list of cloud-score entities once the request succeeds.
 */
package cc.galdavio.youyitong.module.cloundscore.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreEntity;

import java.util.List;

public interface ICloundScoreView extends IBaseView {
    void onCloundScoreSuccess(List<CloundScoreEntity> cloundScoreEntities);
}
