/*
 * Callbacks for the scoring-type sort request, implemented by ScoringTypeSortFragment. Success
 * passes a ScoringTypeSortEntity carrying two lists, and failure passes a message.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.ScoringTypeSortEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;

public interface IScoringTypeSortView extends IRBaseView<GameRecordReposity> {
    void onScoringTypeSortSuccess(ScoringTypeSortEntity body);

    void onScoringTypeSortFaild(String message);

}
