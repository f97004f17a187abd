/*
 * Callback for the ticket account record list. Results arrive as a WrapperResult of
 * TicketIAccountEntity, and the implementing view supplies a PrizeTickInputAccountReposity through
 * IRBaseView.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;

public interface IPrizeTickInputAccountRecordView extends IRBaseView<PrizeTickInputAccountReposity> {

    void onMGL_Ticket_List(WrapperResult<TicketIAccountEntity> body);
}
