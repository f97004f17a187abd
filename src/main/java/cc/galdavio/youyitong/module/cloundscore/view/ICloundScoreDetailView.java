/*
 * Callback view that receives the parsed cloud-score detail entity once the request succeeds.
 */
package cc.galdavio.youyitong.module.cloundscore.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreDetailEntity;

public interface ICloundScoreDetailView extends IBaseView {
    void onCloundScoreDetailSuccess(CloundScoreDetailEntity cloundScoreDetailEntity);
}
