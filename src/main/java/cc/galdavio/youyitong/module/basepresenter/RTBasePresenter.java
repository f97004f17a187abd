/*
 * Presenter base whose view must be an IRBaseView, which supplies a repository.
 */
package cc.galdavio.youyitong.module.basepresenter;

import cc.galdavio.youyitong.module.baseview.IRBaseView;

public abstract class RTBasePresenter<T extends IRBaseView> extends TBasePresenter<T>{

    public RTBasePresenter(T iBaseView) {
        super(iBaseView);
    }
}
