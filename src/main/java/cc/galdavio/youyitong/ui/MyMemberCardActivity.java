/*
 * Lists the user's member cards and lets each be opened, chosen or deleted. initView injects the
 * router fields, registers with EventBus (unregistered in onDestroy) and wires the adapter and the
 * item touch listener. initData loads the list through getMemberCard, which runs again whenever an
 * UpdataStatusEvent of type 208 arrives. When chooseByStoreId is above 0, a tap sends the card
 * back to the caller under EXTRA_CHOOSE_MEMBER_CARD, and getChooseMemberCard reads it out of the
 * result intent; otherwise a tap opens the card's detail screen. A long press asks for
 * confirmation, and a successful delete removes the card from the adapter without reloading the
 * list.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyMemberCardAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.MemberCardEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("my_member_card")
public class MyMemberCardActivity extends BaseToolBarActivity {

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, MyMemberCardActivity.class);
    }


    @BindView(R.id.rcv_member_cark)
    RecyclerView rcvMemberCark;
    /**
     * Set by Router.inject from the launch extras and left at 0 when absent. It is also passed as
     * the request parameter of getMemberCard.
     */
    @RouterField("chooseByStoreId")
    int chooseByStoreId;//当从门店页面选择时，此值大于0，需要返回选中卡的消息

    /**
     * Replaced by each response in getMemberCard.
     */
    private List<MemberCardEntity> memberCardEntities = new ArrayList<>();
    private MyMemberCardAdapter memberCardAdapter;
    /**
     * The same key is written in onSimpleItemClick and read in getChooseMemberCard, so both must
     * keep it.
     */
    public static final String EXTRA_CHOOSE_MEMBER_CARD = "extra_choose_member_card";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills chooseByStoreId from the launch extras before the click handler and the request
        // read it.
        Router.inject(this);
        EventBus.getDefault().register(this);
        // Item id 1 is matched in menuItemClick to open the add-card screen.
        addMenuItem(1, R.drawable.ic_toolbar_add);
        rcvMemberCark.setLayoutManager(new LinearLayoutManager(mContext));
        memberCardAdapter = new MyMemberCardAdapter(mContext, memberCardEntities);
        memberCardAdapter.setEmptyMessage("亲！没有会员卡哦\n点击右上角添加会员卡");
        // Spacing of 20dp, converted to pixels for the current screen density.
        rcvMemberCark.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 20f), true, true, true, false));
        rcvMemberCark.setAdapter(memberCardAdapter);
        rcvMemberCark.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Negative positions return early so that get(position) is never called with them.
                if (position < 0) {
                    return;
                }

                MemberCardEntity item = (MemberCardEntity) adapter.getData().get(position);
                if (chooseByStoreId > 0) {
                    // The no-argument call is the activity's own launch intent, not the static
                    // factory above. The chosen card is put on it and returned as the result.
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_CHOOSE_MEMBER_CARD, item);
                    setResult(RESULT_OK, intent);
                    mContext.finish();
                } else {
                    // The detail screen receives the card as a JSON string rather than as an
                    // object.
                    String cardObj = JSONUtils.toJson(item, false);
                    RouterHelper.getMemberCardDetailActivityHelper().withMemberCardInfo(cardObj).start(mContext);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0) {
                    return;
                }
                // Final so the dialog's confirm listener can pass it to deleteCard.
                final MemberCardEntity memberCardEntity = (MemberCardEntity) adapter.getData().get(position);
                DialogHelper.showAlertDialog(mContext, String.format("是否删除会员卡 %s?", memberCardEntity.getCard_number()), "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before the delete request starts, so the
                                // loading indicator is not hidden behind it.
                                deleteCard(memberCardEntity);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        // Only type 208 triggers a reload; ThreadMode.MAIN makes the adapter update run on the UI
        // thread.
        if (event.type == 208) {
            getMemberCard();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (chooseByStoreId > 0) {
            //当从门店页面选择时，此值大于0，需要返回选中卡的消息
            setTitle("请选择会员卡");
        }
        getMemberCard();

    }

    @Override
    public void menuItemClick(int menuItemId) {
        if (menuItemId == 1) {
            RouterHelper.getAddMemberCardActivityHelper().start(mContext);
        }
    }

    /**
     * 获取单店或多店会员卡列表
     */
    private void getMemberCard() {
        // chooseByStoreId is 0 unless a store screen opened this page.
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .getMemberCard(chooseByStoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<MemberCardEntity>>())
                .compose(MyMemberCardActivity.this.<BaseListResult<MemberCardEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseListResult<MemberCardEntity>>(mContext) {
                    @Override
                    public void onNext(BaseListResult<MemberCardEntity> result) {
                        // The field is replaced even when the data is null, but the adapter is
                        // updated only for a non-null list, so it keeps showing its previous rows.
                        memberCardEntities = result.getData();
                        if (memberCardEntities != null) {
                            memberCardAdapter.setNewData(memberCardEntities);
                            memberCardAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 删除会员卡
     */
    private void deleteCard(final MemberCardEntity item) {
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .deleteMemberCard(item.getStore_id(), item.getMobile(), item.getCard_number(), item.getMember_number())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(MyMemberCardActivity.this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(MyMemberCardActivity.this) {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccess()) {
                            // Removes the card from the adapter's data using the list's own
                            // remove, with no second request to the server.
                            memberCardAdapter.getData().remove(item);
                            memberCardAdapter.notifyDataSetChanged();
                            showMessage("删除成功");
                        } else {
                            // On failure the server's message is shown and the list stays
                            // unchanged.
                            showMessage(result.getRetMsg());
                        }
                    }

                });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_card;
    }

    /**
     * Returns null for a null intent; getSerializableExtra also gives null when the extra is
     * absent.
     */
    public static MemberCardEntity getChooseMemberCard(Intent intent) {
        if (intent == null) {
            return null;
        }
        return (MemberCardEntity) intent.getSerializableExtra(EXTRA_CHOOSE_MEMBER_CARD);
    }
}
