/*
 * Callback contract for a QR scan request. A result arrives wrapped in WrapperResult through
 * onScanSuccess, or an error message arrives through onScanFailed. The implementing view supplies
 * a DiscoverQScanReposity through IRBaseView.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.reposity.DiscoverQScanReposity;

public interface IDiscoverQRScanView extends IRBaseView<DiscoverQScanReposity> {
    void onScanSuccess(WrapperResult wrapperResult);

    void onScanFailed(String message);
}
