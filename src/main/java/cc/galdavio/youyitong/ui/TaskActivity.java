/*
 * Shows the points-task screen: each task row gets its title and reward text from the server, and
 * its button opens another screen, signs the user in for the day, or closes this screen. onStart
 * first styles five of the buttons as disabled when there is no user token, or as active when
 * there is one, and then calls getTaskList. On success, the task list is stored and showData fills
 * the rows and marks finished tasks. Because onStart runs on every return to this screen, changes
 * made in other screens such as login or account editing are fetched again. The consume button
 * posts an event after a short delay and finishes the activity.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.result.entity.FuncSwitchDataEntity;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.model.IntegralTaskEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("task")
public class TaskActivity extends BaseToolBarActivity {

    /** The way in of the older store home; this screen reads the tasks from the server. */
    public static Intent getIntent(Context ctx, FuncSwitchDataEntity switches) {
        return new Intent(ctx, TaskActivity.class);
    }

    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.tv_login_integral)
    TextView tvLoginIntegral;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_sign_in_title)
    TextView tvSignInTitle;
    @BindView(R.id.tv_sign_in_integral)
    TextView tvSignInIntegral;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.tv_complete_info_title)
    TextView tvCompleteInfoTitle;
    @BindView(R.id.tv_complete_info_integral)
    TextView tvCompleteInfoIntegral;
    @BindView(R.id.btn_complete_info)
    Button btnCompleteInfo;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.tv_invite_integral)
    TextView tvInviteIntegral;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.tv_consumption_title)
    TextView tvConsumptionTitle;
    @BindView(R.id.btn_sonsumption)
    Button btnSonsumption;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_integral)
    TextView tvShareIntegral;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the onClick handler. The button styling in onStart
        // depends on these fields being set.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task;
    }

    /**
     * One handler for six buttons, chosen by view id. Buttons made non-clickable in onStart,
     * showData or singIn no longer reach it.
     */
    @OnClick({R.id.btn_login, R.id.btn_complete_info, R.id.btn_sign_in, R.id.btn_invite, R.id.btn_share, R.id.btn_sonsumption})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_login:
                RouterHelper.getLoginActivityHelper().start(mContext);
                break;
            case R.id.btn_complete_info:
                RouterHelper.getAccountManagerActivityHelper().start(mContext);
                break;
            case R.id.btn_sign_in:
                singIn();
                break;
            case R.id.btn_invite:
                RouterHelper.getInviteFriendActivityHelper().start(mContext);
                break;
            case R.id.btn_share:
                RouterHelper.getNearActivityActivityHelper().start(mContext);
                break;
            case R.id.btn_sonsumption:
                // The runnable is queued on this activity's handler before finish, so the event
                // goes out about 20 ms later, while the screen is already closing.
                handler.postDelayed(runnable, 20);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // An empty token means no signed-in user. Every task button except btnLogin gets the
        // disabled style and stops taking clicks, so only login stays usable.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            btnCompleteInfo.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
            btnSignIn.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
            btnInvite.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
            btnShare.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
            btnSonsumption.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);

            btnCompleteInfo.setTextColor(getResources().getColor(R.color.text_title_3));
            btnSignIn.setTextColor(getResources().getColor(R.color.text_title_3));
            btnInvite.setTextColor(getResources().getColor(R.color.text_title_3));
            btnShare.setTextColor(getResources().getColor(R.color.text_title_3));
            btnSonsumption.setTextColor(getResources().getColor(R.color.text_title_3));

            btnCompleteInfo.setClickable(false);
            btnSignIn.setClickable(false);
            btnInvite.setClickable(false);
            btnShare.setClickable(false);
            btnSonsumption.setClickable(false);
        } else {
            btnCompleteInfo.setBackgroundResource(R.drawable.button_bg_blue_hollow);
            btnSignIn.setBackgroundResource(R.drawable.button_bg_blue_hollow);
            btnInvite.setBackgroundResource(R.drawable.button_bg_blue_hollow);
            btnShare.setBackgroundResource(R.drawable.button_bg_blue_hollow);
            btnSonsumption.setBackgroundResource(R.drawable.button_bg_blue_hollow);

            btnCompleteInfo.setTextColor(getResources().getColor(R.color.text_blue));
            btnSignIn.setTextColor(getResources().getColor(R.color.text_blue));
            btnInvite.setTextColor(getResources().getColor(R.color.text_blue));
            btnShare.setTextColor(getResources().getColor(R.color.text_blue));
            btnSonsumption.setTextColor(getResources().getColor(R.color.text_blue));

            btnCompleteInfo.setClickable(true);
            btnSignIn.setClickable(true);
            btnInvite.setClickable(true);
            btnShare.setClickable(true);
            btnSonsumption.setClickable(true);
        }

        // Runs on every start, so finished-task flags are refreshed after returning from another
        // screen.
        getTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Matches each task to one fixed row by its name key, and ignores names it does not know. A
     * row whose key is not in the list keeps its layout text. For most tasks a flag equal to 1
     * puts the button into the disabled done state. A null name throws NullPointerException from
     * the string switch.
     */
    private void showData() {

        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getName()) {
                case "login_score":
                    tvLoginTitle.setText(list.get(i).getComment());
                    tvLoginIntegral.setText("用户首次登陆游艺宝，+" + list.get(i).getValue() + "积分");
                    if (list.get(i).getFirstlogin() == 1) {
                        btnLogin.setTextColor(getResources().getColor(R.color.text_title_3));
                        btnLogin.setText("已完成");
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
                        btnLogin.setClickable(false);
                    }
                    break;

                case "sign_in_score":
                    tvSignInTitle.setText(list.get(i).getComment());
                    tvSignInIntegral.setText("每天签到一次，+" + list.get(i).getValue() + "积分");
                    if (list.get(i).getIssignin() == 1) {
                        btnSignIn.setTextColor(getResources().getColor(R.color.text_title_3));
                        btnSignIn.setText("已完成");
                        btnSignIn.setClickable(false);
                        btnSignIn.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
                        btnSignIn.setClickable(false);
                    }
                    break;
                case "fill_info_score":
                    tvCompleteInfoTitle.setText(list.get(i).getComment());
                    tvCompleteInfoIntegral.setText("完善用户资料，+" + list.get(i).getValue() + "积分");
                    if (list.get(i).getIsfull() == 1) {
                        btnCompleteInfo.setTextColor(getResources().getColor(R.color.text_title_3));
                        btnCompleteInfo.setText("已完成");
                        btnCompleteInfo.setClickable(false);
                        btnCompleteInfo.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
                        btnCompleteInfo.setClickable(false);
                    }
                    break;
                case "invite_friend_score":
                    tvInviteTitle.setText(list.get(i).getComment());
                    // No done flag is read for this task, so the invite button keeps the state set
                    // in onStart.
                    tvInviteIntegral.setText("每成功邀请一位好友注册游艺宝APP，并购买消费后，+" + list.get(i).getValue() + "积分");
                    break;
                case "share_activity_score":
                    tvShareTitle.setText(list.get(i).getComment());
                    tvShareIntegral.setText("分享活动资讯+" + list.get(i).getValue() + "积分 每个活动只可获得一次积分");
                    if (list.get(i).getIsshare() == 1) {
                        btnShare.setTextColor(getResources().getColor(R.color.text_title_3));
                        btnShare.setText("已完成");
                        btnShare.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
                        btnShare.setClickable(false);
                    }
                    break;

                case "consume_score":
                    tvConsumptionTitle.setText(list.get(i).getComment());
                    // The value is parsed as a fraction and shown as a percentage, so "0.5" is
                    // shown as 50.0. A value that is not numeric throws NumberFormatException.
                    textView2.setText("每次消费满100元以上即可获得消费金额的" +Double.parseDouble(list.get(i).getValue())*100 + "%积分，所获积分将取整数。");
                    break;
                default:
                    break;

            }
        }
        // The content state is shown only after every row has been filled.
        multipleView.content();
    }

    /**
     * Starts empty and is replaced, not merged, by each successful load.
     */
    private List<IntegralTaskEntity> list = new ArrayList<>();

    private void getTaskList() {
        // Shows the loading state on each call, which includes every onStart.
        multipleView.loading();
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .taskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<IntegralTaskEntity>>())
                .compose(this.<BaseListResult<IntegralTaskEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseListResult<IntegralTaskEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseListResult<IntegralTaskEntity> baseListResult) {
                        list = baseListResult.getData();
                        showData();
                    }

                    // Overridden with an empty body and without calling super, so completion runs
                    // no subscriber behaviour here.
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Sends the sign-in request with a progress HUD. On success the button gets the same done
     * state that showData uses, and a toast confirms it. The task list is not fetched again, so
     * the rows keep their last loaded text.
     */
    private void singIn() {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {

                        btnSignIn.setTextColor(getResources().getColor(R.color.text_title_3));
                        btnSignIn.setText("已完成");
                        btnSignIn.setClickable(false);
                        btnSignIn.setBackgroundResource(R.drawable.button_bg_blue_hollow_disable);
                        btnSignIn.setClickable(false);
                        Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show();
                    }


                });
    }

    /**
     * Created with the activity on the main thread, so the runnable runs on the main looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posts UpdataStatusEvent(204) on the default bus for any subscriber. By then this
            // activity has already called finish.
            EventBus.getDefault().post(new UpdataStatusEvent(204));
        }
    };
}
