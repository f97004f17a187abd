/*
 * Callbacks for an exchange-rate request: success carries no data and failure carries a message.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;

public interface IExchagneRateView extends IBaseView {
    void onExchnageRateSuccess();

    void onExchnageRateFaild(String message);
}
