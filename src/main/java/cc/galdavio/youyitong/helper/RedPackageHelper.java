/*
 * Checks whether the logged-in user has an unclaimed red packet from a store or from the platform,
 * shows a dialog to claim it, and tells the server when it is declined. Each check stores the
 * returned entity in redPackageEntity, with redPackageStoreId set to the store id or to 0 for the
 * platform. checkPlatformRedPackage reuses that cached entity only when the id is 0.
 * showRedPackageDialog must run before a receive call, because the receive callbacks write the
 * reward into the views it stores in fields. Throughout, a store id of 0 stands for the platform.
 */
package cc.galdavio.youyitong.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PlatformApilnterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.StoreApilnterface;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.dialog.AlertDialog;
import cc.galdavio.youyitong.model.RedPackageEntity;
import cc.galdavio.youyitong.model.RedPackageReResultEntity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance holds one context and, at any time, the last checked entity and the views of the
 * last shown dialog; each new dialog replaces those views.
 */
public class RedPackageHelper {
    private Context ctx;
    private Dialog dialog;
    /**
     * Last status returned by either check; the receive callbacks set its user status to 1 after a
     * claim.
     */
    private RedPackageEntity redPackageEntity;
    /**
     * Store that the cached entity belongs to; 0 marks a platform status, which lets
     * checkPlatformRedPackage skip its request.
     */
    private int redPackageStoreId;
    /**
     * Views from the most recent dialog, written by the receive callbacks to show the reward; they
     * stay null until showRedPackageDialog has run.
     */
    private ImageView IVredPackageContent;
    private TextView TVredPackageStatus;
    private TextView TVredPackageContent;

    /**
     * The context shows the dialogs and backs the HUD subscriber of each claim request.
     */
    public RedPackageHelper(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 查询商家红包
     */
    public void checkStoreRedPackage(final int storeId) {
        // Logged-out users and store ids of 0 or below make no request, since 0 is the platform
        // marker in this class.
        if (UserCenter.getInstance().isLogin()) {
            if (storeId > 0) {
                RetrofitWrapper.getInstance().create(StoreApilnterface.class)
                        .getRedPackageStatus(UserCenter.getInstance().getToken(), storeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new HttpResultFunc<BaseObjectResult<RedPackageEntity>>())
                        .subscribe(new SimpleDataSubscriber<BaseObjectResult<RedPackageEntity>>() {
                            @Override
                            public void onNext(final BaseObjectResult<RedPackageEntity> result) {
                                // checkPlatformRedPackage skips its own request only when this
                                // field holds a platform status.
                                redPackageEntity = result.getData();
                                // Storing the positive store id here means a later
                                // checkPlatformRedPackage will not reuse this store status and
                                // will ask the server instead.
                                redPackageStoreId = storeId;
                                // Any other combination, for example status 1 with user status 1,
                                // drops the store packet on the server instead of showing the
                                // dialog.
                                if (result.getData().getRedPackageStatus() == 1 && result.getData().getUserStatus() == 0) {//有红包，并且用户没有领取
                                    // The listener captures storeId and the packet id from this
                                    // result, so the claim uses this response even if the cached
                                    // entity is replaced later.
                                    showRedPackageDialog(ctx, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //获取商家红包
                                            receiveRedackage(storeId, result.getData().getRedPackageData().getRedPackageId());
                                        }
                                    }, storeId);

                                } else {
                                    dropRedPackage(storeId);
                                }

                            }
                        });
            }
        }
    }

    /**
     * 获取商家红包
     */
    public void receiveRedackage(int storeId, int redPackageId) {
        // Claims the packet under a HUD subscriber tied to ctx; onNext fills the views of the last
        // shown dialog, so that dialog must already exist.
        RetrofitWrapper.getInstance().create(StoreApilnterface.class)
                .getRedPackage(UserCenter.getInstance().getToken(), storeId, redPackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<RedPackageReResultEntity>>())
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<RedPackageReResultEntity>>(ctx) {
                    @Override
                    //领取红包
                    public void onNext(BaseObjectResult<RedPackageReResultEntity> result) {
                        // Marking the cached entity as claimed means that if
                        // checkPlatformRedPackage reuses it, the dialog is no longer offered.
                        redPackageEntity.setUserStatus(1);
                        // Type 1 shows the score, type 2 shows the coins and type 3 loads the
                        // ticket image; any other type leaves the dialog content unchanged.
                        switch (result.getData().getType()) {
                            case 1:
                                TVredPackageContent.setText("获得" + result.getData().getScore() + "积分啦！赶快去使用！");
                                IVredPackageContent.setImageResource(R.drawable.ic_red_package_score);
                                break;
                            case 2:
                                TVredPackageContent.setText("获得" + result.getData().getCoin() + "枚游币啦！赶快去使用！");
                                IVredPackageContent.setImageResource(R.drawable.ic_redpackage_coin);
                                break;
                            case 3:
                                ImageHelper.loadThumb(result.getData().getTicket().getImage(), IVredPackageContent);
                                TVredPackageContent.setText("获得一张卡券啦！赶快去我的卡券看看！");
                                break;
                        }
                    }
                });
    }

    /**
     * 查询平台红包
     */
    public void checkPlatformRedPackage() {
        // Logged-out users get no request and no dialog.
        if (!UserCenter.getInstance().isLogin()) {
            return;
        }
        // When a platform status is cached, no request is made and the decision comes from the
        // cached entity.
        if (null != redPackageEntity && redPackageStoreId == 0) {
            // In this cached path the listener reads the packet id from the field at click time
            // rather than from a captured result.
            if (redPackageEntity.getRedPackageStatus() == 1 && redPackageEntity.getUserStatus() == 0) {//有红包，并且用户没有领取
                showRedPackageDialog(ctx, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取平台红包
                        receivePlatformRedackage(redPackageEntity.getRedPackageData().getRedPackageId());
                    }
                }, 0);

            } else {
                dropPlatformRedPackages();
            }
        } else {
            // The 0 argument matches the 0 that marks platform packets elsewhere in this class.
            RetrofitWrapper.getInstance().create(PlatformApilnterface.class)
                    .getPlatformRedPackageStatus(UserCenter.getInstance().getToken(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFunc<BaseObjectResult<RedPackageEntity>>())
                    .subscribe(new SimpleDataSubscriber<BaseObjectResult<RedPackageEntity>>() {
                        @Override
                        public void onNext(final BaseObjectResult<RedPackageEntity> result) {
                            redPackageEntity = result.getData();
                            // Setting 0 makes the next checkPlatformRedPackage call reuse this
                            // entity instead of sending another request.
                            redPackageStoreId = 0;
                            if (result.getData().getRedPackageStatus() == 1 && result.getData().getUserStatus() == 0) {//有红包，并且用户没有领取
                                showRedPackageDialog(ctx, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //获取平台红包
                                        receivePlatformRedackage(result.getData().getRedPackageData().getRedPackageId());
                                    }
                                }, 0);

                            } else {
                                dropPlatformRedPackages();
                            }
                        }
                    });
        }
    }

    /**
     * 领取平台红包
     */
    public void receivePlatformRedackage(int redPackageId) {
        // Same flow as receiveRedackage, but it uses the platform API and passes 0 as the store
        // id.
        RetrofitWrapper.getInstance().create(PlatformApilnterface.class)
                .getPlatformRedPackage(UserCenter.getInstance().getToken(), 0, redPackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<RedPackageReResultEntity>>())
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<RedPackageReResultEntity>>(ctx) {
                    @Override
                    //领取红包
                    public void onNext(BaseObjectResult<RedPackageReResultEntity> result) {
                        redPackageEntity.setUserStatus(1);
                        switch (result.getData().getType()) {
                            case 1:
                                TVredPackageContent.setText("获得" + result.getData().getScore() + "积分啦！赶快去使用！");
                                IVredPackageContent.setImageResource(R.drawable.ic_red_package_score);
                                break;
                            case 2:
                                TVredPackageContent.setText("获得" + result.getData().getCoin() + "枚游币啦！赶快去使用！");
                                IVredPackageContent.setImageResource(R.drawable.ic_redpackage_coin);
                                break;
                            case 3:
                                ImageHelper.loadThumb(result.getData().getTicket().getImage(), IVredPackageContent);
                                TVredPackageContent.setText("获得一张卡券啦！赶快去我的卡券看看！");
                                break;
                        }
                    }
                });
    }

    /**
     * 显示红包领取界面
     */
    public void showRedPackageDialog(Context ctx, final View.OnClickListener confirmClickListener, final int storeId) {
        // Inflates the red packet layout into a new dialog that cannot be cancelled, so back
        // presses and outside touches leave it open and only the close icons dismiss it.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popupwindow_red_pager, null);
        dialog = new AlertDialog.Builder(ctx).create();
        // The close listeners capture this local, so they dismiss their own dialog even after a
        // newer dialog replaces the field.
        final Dialog shownDialog = dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        final RelativeLayout RLayoutStatus = (RelativeLayout) view.findViewById(R.id.rlayout_status);
        final RelativeLayout RLayoutContent = (RelativeLayout) view.findViewById(R.id.rlayout_content);
        Button BtnGetRedPackage = (Button) view.findViewById(R.id.btn_get_redpackage);
        ImageView IVclose = (ImageView) view.findViewById(R.id.iv_close_one);
        ImageView IVclose2 = (ImageView) view.findViewById(R.id.iv_close_two);
        // Every dialog overwrites these fields, so a pending claim response writes into the views
        // of the most recent dialog.
        IVredPackageContent = (ImageView) view.findViewById(R.id.iv_red_package_content);
        TVredPackageStatus = (TextView) view.findViewById(R.id.tv_get_redpackage_status);
        TVredPackageContent = (TextView) view.findViewById(R.id.tv_red_package_content);
        // Switches from the status panel to the content panel before the claim request is sent;
        // the content is filled in when the response arrives.
        BtnGetRedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RLayoutStatus.setVisibility(View.GONE);
                RLayoutContent.setVisibility(View.VISIBLE);
                confirmClickListener.onClick(view);
            }
        });
        // The first close icon declines: it dismisses the dialog and tells the server to drop the
        // packet, using the platform call when storeId is 0.
        IVclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shownDialog.dismiss();
                if (storeId == 0) {
                    dropPlatformRedPackages();
                } else {
                    dropRedPackage(storeId);
                }
            }
        });
        // The second close icon only dismisses the dialog, with no server call.
        IVclose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shownDialog.dismiss();
            }
        });
    }

    /**
     * Tells the server the platform packet was declined; every outcome, including errors, is
     * ignored.
     */
    public void dropPlatformRedPackages() {
        RetrofitWrapper.getInstance().create(PlatformApilnterface.class)
                .dropPlatformRedPackage(UserCenter.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(ignoringSubscriber());
    }

    /**
     * Store counterpart of dropPlatformRedPackages, identified by storeId; its result is ignored
     * the same way.
     */
    public void dropRedPackage(int storeId) {
        RetrofitWrapper.getInstance().create(StoreApilnterface.class)
                .dropRedPackage(UserCenter.getInstance().getToken(),storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(ignoringSubscriber());
    }

    /**
     * The empty onError keeps failed drop requests from being raised as RxJava's
     * error-not-implemented exception.
     */
    private static Subscriber<Object> ignoringSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
