/*
 * Contract a coin-pay machine screen implements to receive either the loaded machine details
 * entity or a failure message.
 */
package cc.galdavio.youyitong.module.coinpay.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.coinpay.model.CoinPayMachineInfoEntity;

public interface ICoinPayMachineInfoView extends IBaseView {
    void onCoinPayMachineInfoGetSuccess(CoinPayMachineInfoEntity coinPayMachineInfoEntity);

    void onCoinPayMachineInfoGetFaild(String msg);
}
