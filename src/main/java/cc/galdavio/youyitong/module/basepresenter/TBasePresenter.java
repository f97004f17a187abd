package cc.galdavio.youyitong.module.basepresenter;

import cc.galdavio.youyitong.module.baseview.IBaseView;

public class TBasePresenter<T extends IBaseView> extends IBasePresenter {

    public T iBaseView;

    public TBasePresenter(T iBaseView){
        this.iBaseView = iBaseView;
    }

    @Override
    public IBaseView getiBaseView() {
        return iBaseView;
    }

    /**
     * 在iBaseView的destroy时刻调用，释放对iBaseView的引用
     * call back at the time of iBaseView's destroyed , releasing the reference to iBaseView
     */
    public void onDestroy() {
        // After this, getTransformer throws, because a null view matches neither branch.
        iBaseView = null;
    }
}
