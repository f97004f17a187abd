package cc.galdavio.youyitong.myinterface;

import cc.galdavio.youyitong.ui.view.MyScrollview;

/**
 * ScrollView滚动接口监听类
 */
public interface OnScrollListener {
    //空闲状态
    int SCROLL_STATE_IDLE = 0;
    //触摸后滚动
    int SCROLL_STATE_TOUCH_SCROLL = 1;
    //惯性滑动
    int SCROLL_STATE_FLING = 2;


    //当前滚动状态
    void onScrollStateChanged(MyScrollview scrollView, int scrollState);
    //已经滚动到最底部
    void onBottomArrived();
    //滚动的回调接口
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
