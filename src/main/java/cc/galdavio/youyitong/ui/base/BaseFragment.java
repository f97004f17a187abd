package cc.galdavio.youyitong.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.galdavio.youyitong.data.UserCenter;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the fragments. onCreateView inflates getLayout(); onViewCreated binds the views and calls
 * initView; initData runs when the fragment first resumes with its view, after the host Activity
 * has set it up (a fragment of the host's layout is created before the host's initView runs).
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * The host Activity, set in onAttach.
     */
    protected Activity mContext;

    private Unbinder unbinder;
    private boolean dataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
        unbinder.unbind();
    }

    protected int getLayout() {
        return 0;
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * Whether the fragment's toolbar is drawn over a transparent status bar. Each fragment answers
     * for itself; nothing here changes the window.
     */
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    public void showMessage(String message) {
        ToastUtils.showMessageToast(mContext, message);
    }

    /**
     * Without a login this opens the login screen and returns false.
     */
    public boolean checkLogin() {
        if (UserCenter.getInstance().isLogin()) {
            return true;
        }
        RouterHelper.getLoginActivityHelper().start(mContext);
        return false;
    }
}
