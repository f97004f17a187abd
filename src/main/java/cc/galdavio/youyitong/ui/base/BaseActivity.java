package cc.galdavio.youyitong.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.data.UserCenter;

import com.dorsaro.fastlibs.basic.activity.MBasicActivity;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.rallaria.router.Router;
import com.rallaria.router.RouterHelper;

import org.droidparts.Injector;

/**
 * Base of every screen. MBasicActivity sets the content view from getLayout() and calls initView
 * and initData after onCreate. Here the views are bound: ButterKnife for getLayout() screens, and
 * droidparts injection for the older screens, which set their content view in onPreInject().
 */
public abstract class BaseActivity extends MBasicActivity implements Validator.ValidationListener {

    /**
     * True between onResume and onPause.
     */
    protected boolean isActive;

    protected Activity mActivity;
    protected AppContext appContext;
    protected Validator validator;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        appContext = (AppContext) getApplication();
        // the extras of a route link or helper land in the screen's @RouterField fields
        Router.inject(this);
        onPreInject();
        Injector.inject(this);
        unbinder = ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * Runs in onCreate before the views are injected; the older screens set their content view
     * here.
     */
    public void onPreInject() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        dismissMessage();
        // the lifecycle's DESTROY completes the screen's bound requests, whose onCompleted may
        // still show their answer: the views are unbound after that
        super.onDestroy();
        unbinder.unbind();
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

    public void showMessage(String message) {
        ToastUtils.showMessageToast(mContext, message);
    }

    public void showInfoMessage(String message) {
        dismissMessage();
        ToastUtils.showInfoToast(mContext, message);
    }

    public void showErrorMessage(String message) {
        dismissMessage();
        ToastUtils.showErrorToast(mContext, message);
    }

    public void showSuccessMessage(String message) {
        dismissMessage();
        ToastUtils.showSuccessToast(mContext, message);
    }

    /**
     * Shows a progress dialog until dismissMessage, or one of the other messages, replaces it.
     */
    public void showLoadingMessage(String message, boolean cancelable) {
        dismissMessage();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissMessage() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoadingHud(String message) {
        showLoadingMessage(message, false);
    }

    public void dissmissHud() {
        dismissMessage();
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Runs after validator.validate() when every rule holds.
     */
    @Override
    public void onValidationSucceeded() {
    }

    /**
     * Shows the message of the first rule that failed.
     */
    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        failedView.requestFocus();
        showErrorMessage(failedRule.getFailureMessage());
    }
}
