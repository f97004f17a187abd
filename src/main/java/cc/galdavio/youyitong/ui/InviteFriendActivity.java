/*
 * Sets up the invite-a-friend screen. initData reads the user's invite URL, falling back to
 * Constant.INVITE_URL when the lookup throws, and draws it as a QR code with size 300. It then
 * requests the integral task list so the description can show the points value of the
 * "invite_friend_score" task. The four share buttons all route through share, which sends the same
 * inviteUrl to the chosen ShareHelper platform and puts the user's nickname in the title.
 * inviteUrl is the state these steps share: initData writes it and share reads it.
 */
package cc.galdavio.youyitong.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.Constant;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.IntegralTaskEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.util.QRCodeUtils;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请好友
 */

@RouterActivity("invite_friend")
public class InviteFriendActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    /**
     * Written once in initData; share returns without doing anything while it is null or empty.
     */
    private String inviteUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        // Any exception anywhere in this lookup chain is swallowed and replaced by the constant
        // URL, so a QR code is always attempted.
        try {
            inviteUrl = UserCenter.getInstance().getUserInfo().getInviteUrl();
        }catch (Exception e) {
            inviteUrl = Constant.INVITE_URL;
        }

        Bitmap qrImage = QRCodeUtils.createQRCode(inviteUrl, 300);
        // A null bitmap leaves the ImageView with whatever its layout gives it.
        if (qrImage != null) {
            ivQrcode.setImageBitmap(qrImage);
        }
        getTaskList();
    }

    private void getTaskList() {
        // The request runs on the io scheduler and the result arrives on the main thread after
        // HttpResultFunc unwraps it. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so onNext cannot write to views after that.
        RetrofitWrapper.getInstance().create(ApiInterface.class).taskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseListResult<IntegralTaskEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseListResult<IntegralTaskEntity>>() {
                    @Override
                    public void onNext(BaseListResult<IntegralTaskEntity> baseResult) {
                        try {
                            List<IntegralTaskEntity> list = baseResult.getData();
                            // Every entry whose name matches overwrites the text, so the last
                            // match wins. If nothing matches, the layout's own text stays. Any
                            // exception, for example from a null list or a null name, goes to
                            // BugHelper and leaves the text unchanged.
                            for (IntegralTaskEntity integralTaskEntity : list) {
                                if (integralTaskEntity.getName().equals("invite_friend_score")) {
                                    String text = String.format("邀请好友加入游艺宝，好友消费即可\n获得%s积分", integralTaskEntity.getValue());
                                    tvDescription.setText(text);
                                }
                            }
                        }catch (Exception e) {
                            BugHelper.bugReport(e);
                        }

                    }
                });
    }

    /**
     * Each button id maps to exactly one SharePlatform, and ids outside the switch are ignored.
     */
    @OnClick({R.id.tv_moments, R.id.tv_wechat, R.id.tv_qq, R.id.tv_weibo})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_moments:
                share(ShareHelper.SharePlatform.WECHAT_MOMENT);
                break;
            case R.id.tv_wechat:
                share(ShareHelper.SharePlatform.WECHAT);
                break;
            case R.id.tv_qq:
                share(ShareHelper.SharePlatform.QQ);
                break;
            case R.id.tv_weibo:
                share(ShareHelper.SharePlatform.SINA_WEIBO);
                break;
        }
    }

    private void share(ShareHelper.SharePlatform platform) {
        if (TextUtils.isEmpty(inviteUrl)) {
            return;
        }

        // Starts empty so that a failed lookup still shares. The title then begins directly with
        // "邀请你加入游艺宝". With nickname "Tom" it reads "Tom邀请你加入游艺宝".
        String nickname = "";
        try {
            nickname = UserCenter.getInstance().getUserInfo().getNickname();
        }catch (Exception e) {
            BugHelper.bugReport(e);
        }
        ShareHelper.share(mContext, String.format("%s邀请你加入游艺宝", nickname), "加入游艺宝", null, inviteUrl, platform, null);
    }
}
