/*
 * Callbacks for the plat store ticket record list: success passes a list of PlatStoreRecordEntity
 * and failure passes a message.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreRecordEntity;

import java.util.List;

public interface IPrizeTickInputPlatStoreAccountRecordView extends IBaseView {
    void onNEWTicketListGetSuccess(List<PlatStoreRecordEntity> body);

    void onNEWTicketListGetFaild(String message);

}
