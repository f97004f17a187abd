/*
 * Callbacks for fetching a personal ticket account: success delivers a PlatStoreTicketEntity and
 * failure delivers a message string.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreTicketEntity;

public interface IPersonalTicketInAccountView extends IBaseView {
    void onPersonalTicketInAccountGetSuccess(PlatStoreTicketEntity body);

    void onPersonalTicketInAccountGetFaild(String message);
}
