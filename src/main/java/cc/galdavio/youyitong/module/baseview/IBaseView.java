/*
 * Empty marker interface; IBasePresenter checks the implementing class at runtime.
 */
package cc.galdavio.youyitong.module.baseview;

public interface IBaseView { }
