/*
 * View contract exposing a repository whose type R extends BaseReposity.
 */
package cc.galdavio.youyitong.module.baseview;

import cc.galdavio.youyitong.module.gamerecord.reposity.BaseReposity;

public interface IRBaseView<R extends BaseReposity> extends IBaseView{

    R getReposity();

}
