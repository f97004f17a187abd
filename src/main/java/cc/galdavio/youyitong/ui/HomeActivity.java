/*
 * Shows the home screen for the member's current store: a header with the store logo and names, a
 * banner, up to six shortcut buttons, task entries, and panels of packages, gifts, seckill items
 * and one article. When the screen is created, every optional panel and shortcut slot starts
 * hidden. onRefresh then runs, both at start and on each pull-to-refresh, and fires three
 * independent requests for banners, home data and task scores. The home-data reply drives most of
 * the screen: its switch flags decide which panels, shortcuts and lottery image appear, and it is
 * kept in homeData so that later task clicks can check their own flags. A QR scan started here
 * comes back through onActivityResult.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ArticleAdapter;
import cc.galdavio.youyitong.adapter.PackageAdapter;
import cc.galdavio.youyitong.adapter.StoreGiftAdapter;
import cc.galdavio.youyitong.api.result.BannerListResult;
import cc.galdavio.youyitong.api.result.HomeDataResult;
import cc.galdavio.youyitong.api.result.TaskScoreResult;
import cc.galdavio.youyitong.api.result.entity.FuncSwitchDataEntity;
import cc.galdavio.youyitong.api.result.entity.InformationItemEntity;
import cc.galdavio.youyitong.api.result.entity.PackageItemEntity;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.api.task.BannerListAsyncTask;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.HomeDataAsyncTask;
import cc.galdavio.youyitong.api.task.TaskScoreAsyncTask;
import cc.galdavio.youyitong.helper.ScanHelper;
import cc.galdavio.youyitong.model.HomeButtonModel;
import cc.galdavio.youyitong.ui.base.BaseActivity;
import cc.galdavio.youyitong.widget.BannerView;
import cc.galdavio.youyitong.widget.MyListView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;

/**
 * This activity is its own click, radio-check and refresh listener, so onClick, onCheckedChanged
 * and onRefresh tell sources apart by comparing the passed view with the injected fields.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * DroidParts injects this fetcher; here it is used only to load the store logo into
     * mIvTitleLogo.
     */
    @InjectDependency
    private ImageFetcher imageFetcher;

    @InjectView(id = R.id.banner_view)
    private BannerView mBannerView;

    /**
     * Fields marked click = true get this activity as their click listener at injection, which is
     * how they reach onClick.
     */
    @InjectView(id = R.id.tv_task_more, click = true)
    private TextView mTvTaskMore;

    @InjectView(id = R.id.rl_share_task, click = true)
    private View mRlShareTask;

    @InjectView(id = R.id.rl_recommend_task, click = true)
    private View mRlRecommendTask;

    @InjectView(id = R.id.rl_scene_task, click = true)
    private View mRlSceneTask;

    @InjectView(id = R.id.rl_perfectic_info_task, click = true)
    private View mRlPerfecticInfoTask;

    @InjectView(id = R.id.rl_online_signin_task, click = true)
    private View mRlOnlineSigninTask;

    @InjectView(id = R.id.rl_scene_signin_task, click = true)
    private View mRlSceneSigninTask;

    @InjectView(id = R.id.tv_package_more, click = true)
    private TextView mTvPackageMore;

    @InjectView(id = R.id.tv_gift_more, click = true)
    private TextView mTvGiftMore;

    /**
     * These two radio buttons switch between the seckill gift grid and the seckill package grid
     * through onCheckedChanged.
     */
    @InjectView(id = R.id.rb_gift)
    private RadioButton mRbSeckillGift;

    @InjectView(id = R.id.rb_package)
    private RadioButton mRbSeckillPackage;

    @InjectView(id = R.id.tv_seckill_more, click = true)
    private TextView mTvSeckillMore;

    @InjectView(id = R.id.tv_title_brand_name)
    private TextView mTvBrandName;

    @InjectView(id = R.id.tv_title_store_name)
    private TextView mTvTitleStoreName;

    /**
     * Only the home-data callback stops this spinner, on both its success and failure paths; the
     * banner and score requests never touch it.
     */
    @InjectView(id = R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefresh;

    @InjectView(id = R.id.scroll_view)
    private ScrollView scrollView;

    @InjectView(id = R.id.grid_view_package)
    private GridView mPackageGridView;

    @InjectView(id = R.id.iv_title_logo)
    private ImageView mIvTitleLogo;

    @InjectView(id = R.id.grid_view_gifts)
    private GridView mGiftGridView;

    @InjectView(id = R.id.grid_view_gift)
    private GridView mSeckillGiftGridView;

    @InjectView(id = R.id.grid_view_goods)
    private GridView mSeckillPackageGridView;

    @InjectView(id = R.id.iv_lottery, click = true)
    private ImageView mIvLottery;

    @InjectView(id = R.id.iv_party, click = true)
    private ImageView mIvParty;

    /**
     * These are six fixed shortcut slots. Slot N shows and opens entry N-1 of buttons once
     * initFunctionSwitch has filled it.
     */
    @InjectView(id = R.id.ll_button_1, click = true)
    private View mFunction1;

    @InjectView(id = R.id.ll_button_2, click = true)
    private View mFunction2;

    @InjectView(id = R.id.ll_button_3, click = true)
    private View mFunction3;

    @InjectView(id = R.id.ll_button_4, click = true)
    private View mFunction4;

    @InjectView(id = R.id.ll_button_5, click = true)
    private View mFunction5;

    @InjectView(id = R.id.ll_button_6, click = true)
    private View mFunction6;

    @InjectView(id = R.id.task_panel)
    private View mTaskPanel;
    /**
     * The panels are shown or hidden on every successful load, according to the reply's switch
     * flags and whether the matching list has items.
     */
    @InjectView(id = R.id.package_panel)
    private View mPackagePanel;
    @InjectView(id = R.id.gift_panel)
    private View mGiftPanel;
    @InjectView(id = R.id.seckill_panel)
    private View mSeckillPanel;
    @InjectView(id = R.id.activity_message_panel)
    private View mActivityMessagePanel;
  
    @InjectView(id =R.id.activity_message_list_view)
    private  MyListView mActivityMessageListView;
    @InjectView(click = true, id = R.id.tv_activity_message_more)
    private TextView mTvActivityMessage;
    

    /**
     * Holds the last successful home-data reply and stays null until one arrives. onClick reads
     * its flags to decide whether a task entry may open.
     */
    private HomeDataResult homeData;

    /**
     * Holds the enabled shortcuts in the order of the checks in initFunctionSwitch; index i backs
     * slot i+1. It is rebuilt on every successful load.
     */
    private ArrayList<HomeButtonModel> buttons;

	/**
	 * Builds a plain explicit intent with no extras; the screen takes its store from the shared
	 * app context instead.
	 */
	public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, HomeActivity.class);
        return intent;
    }
    

    @Override
    public void onPreInject() {
        super.onPreInject();
        // The layout must be set here, before view injection, so that the @InjectView fields can
        // be found in it.
        setContentView(R.layout.activity_home);
    }
       
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The header is filled only when a current store is set; otherwise logo, names and the
        // logo click stay unset.
        if(appContext.getCurrentStoreInfoModel()!=null){
	    	 // 加载商店 LOGO
	        imageFetcher.attachImage(appContext.getCurrentStoreInfoModel().logo, mIvTitleLogo);
	        mTvBrandName.setText(appContext.getCurrentStoreInfoModel().brandName);
	        mTvTitleStoreName.setText(appContext.getCurrentStoreInfoModel().name);
	        mIvTitleLogo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // The store id is read when the click happens, not when the listener is made.
					 startActivity( StoreDetailActivity.getIntent(mActivity, appContext.getCurrentStoreInfoModel().storeId));
					
				}
			});
        }
        
        // These panels stay hidden until a successful home-data reply shows the ones it has data
        // for.
        mPackagePanel.setVisibility(View.GONE);
        mSeckillPanel.setVisibility(View.GONE);
        mGiftPanel.setVisibility(View.GONE);
        mActivityMessagePanel.setVisibility(View.GONE);
        
        hideFunctionSlots();
        
        // The package grid starts hidden, so the seckill panel first shows the gift grid.
        mSeckillPackageGridView.setVisibility(View.GONE);

        mRbSeckillGift.setOnCheckedChangeListener(this);
        mRbSeckillPackage.setOnCheckedChangeListener(this);

        mPackageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

                PackageItemEntity item = (PackageItemEntity) parent.getItemAtPosition(position);
                // Opens the package detail with the goods id and the item's own seckill flag.
                startActivity(PackageDetailActivity.getIntent(mActivity, item.goodsId, item.isSeckill()));
            }
        });

        mGiftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

                StoreGiftItemEntity item = (StoreGiftItemEntity) parent.getItemAtPosition(position);
                startActivity(GiftDetailActivity.getIntent(mActivity, item, 1));
            }
        });

        mSeckillGiftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                StoreGiftItemEntity item = (StoreGiftItemEntity) parent.getItemAtPosition(position);
                startActivity(GiftDetailActivity.getIntent(mActivity, item, 1));
            }
        });

        mSeckillPackageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                PackageItemEntity item = (PackageItemEntity) parent.getItemAtPosition(position);
                startActivity(PackageDetailActivity.getIntent(mActivity, item.goodsId, item.isSeckill()));
            }
        });

        mActivityMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                InformationItemEntity item = (InformationItemEntity) parent.getItemAtPosition(position);
                startActivity(ArticleDetailActivity.getIntent(mActivity, item.id));
            }
        });

        // The banner fills the screen width at a 2.4:1 ratio; for example, a 1080-pixel-wide
        // screen gives 1080 / 2.4 = 450 pixels of height.
        mBannerView.getLayoutParams().width = getScreenWidth(mActivity);
        mBannerView.getLayoutParams().height = (int) (getScreenWidth(mActivity) / 2.4);
        
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The first load uses the same path as pull-to-refresh.
        onRefresh();
    }
    
    private void getBanner() {

        // Fetches the banner list for the current store in the background.
        new BannerListAsyncTask(mActivity, new AsyncTaskResultListener<BannerListResult>() {

            @Override
            public void onAsyncTaskSuccess(BannerListResult result) {

                if (result.isSuccess()) {
                    // On success, the result is kept on the shared app context as well as given to
                    // the banner view; an unsuccessful reply changes neither.
                    appContext.bannerList = result;
                    mBannerView.setData(result.indexList);
                }
            }

            // A failure is ignored, so whatever banner was shown before stays on screen.
            @Override
            public void onAsyncTaskFailure(Exception e) {
            }
        }, appContext.getCurrentStoreInfoModel().storeId).execute();
    }

    private void getTaskScores() {
    	 // Fetches task scores and stores them on the app context only; nothing on this screen
    	 // shows them.
    	 new TaskScoreAsyncTask(mActivity, new AsyncTaskResultListener<TaskScoreResult>() {

             @Override
             public void onAsyncTaskSuccess(TaskScoreResult result) {

                 if (result.isSuccess()) {
                     appContext.taskScore2 = result;
                 } else {
                     // An unsuccessful reply clears the stored scores, while a failed request
                     // leaves the previous value untouched.
                     appContext.taskScore2 = null;
                 }
             }

             @Override
             public void onAsyncTaskFailure(Exception e) {
             }
         }, appContext.getCurrentStoreInfoModel().storeId).execute();
    }

    private void getHomeData() {
        // The loading message goes up before the request; the success callback takes it down.
        showLoadingMessage("加载中...", true);
        new HomeDataAsyncTask(mActivity, new BaseAsyncTaskResultListener<HomeDataResult>(mActivity) {
			@Override
            public void onAsyncTaskSuccess(HomeDataResult result) {
                dismissMessage();
                swipeRefresh.setRefreshing(false);
                if (result.isSuccess()) {
                    // The whole reply is kept for onClick before any panel is filled.
                    homeData = result;
                    // Shortcuts are rebuilt from the reply's flags before the panels below are
                    // updated.
                    initFunctionSwitch(result.funcswitchData);

                    // A panel shows only when its flag equals 1 and its list is non-null and
                    // non-empty. Otherwise it is hidden again, so a refresh can remove a panel
                    // shown earlier.
                    if (result.funcswitchData.yhtc == 1 && result.goodsList != null && result.goodsList.size() > 0) {
                        mPackagePanel.setVisibility(View.VISIBLE);
                        PackageAdapter adapter = new PackageAdapter(mActivity, result.goodsList, result.serverTime);
                        mPackageGridView.setAdapter(adapter);
                    }else{
                    	  mPackagePanel.setVisibility(View.GONE);
                    }

                    if (result.funcswitchData.lpgl == 1 && result.giftList != null && result.giftList.size() > 0) {
                        mGiftPanel.setVisibility(View.VISIBLE);
                        StoreGiftAdapter adapter = new StoreGiftAdapter(mActivity, result.giftList, result.serverTime);
                        mGiftGridView.setAdapter(adapter);
                    }else{
                    	mGiftPanel.setVisibility(View.GONE);
                    }

                    // The seckill panel is hidden first, and either seckill list can then reveal
                    // it. For example, an empty gift list with two seckill goods still shows the
                    // panel, with only the package grid filled.
                    mSeckillPanel.setVisibility(View.GONE);
                    if (result.funcswitchData.msgl == 1 && result.killGiftList != null
                            && result.killGiftList.size() > 0) {
                        mSeckillPanel.setVisibility(View.VISIBLE);
                        StoreGiftAdapter adapter = new StoreGiftAdapter(mActivity, result.killGiftList,
                                result.serverTime);
                        mSeckillGiftGridView.setAdapter(adapter);
                    }

                    if (result.funcswitchData.msgl == 1 && result.killGoodsList != null
                            && result.killGoodsList.size() > 0) {
                        mSeckillPanel.setVisibility(View.VISIBLE);
                        PackageAdapter adapter = new PackageAdapter(mActivity, result.killGoodsList,
                                result.serverTime);
                        mSeckillPackageGridView.setAdapter(adapter);
                    }

                    if (result.funcswitchData.hdxx == 1 && result.articleList != null
                            && result.articleList.size() > 0) {
                        mActivityMessagePanel.setVisibility(View.VISIBLE);
                        // only the first article is shown
                        for (int i = result.articleList.size() - 1; i > 0; i--) {
                            // Removal walks from the end, so no removal shifts an index still to
                            // be visited. A list of 3 loses index 2, then index 1, leaving only
                            // item 0. The list is changed in place, and it is the same list
                            // homeData now holds.
                            result.articleList.remove(i);
                        }
                        ArticleAdapter adapter = new ArticleAdapter(mActivity, result.articleList);
                        mActivityMessageListView.setAdapter(adapter);
                    } else {
                        mActivityMessagePanel.setVisibility(View.GONE);
                    }

                    // The lottery image follows its own flag and does not depend on any list.
                    if (result.funcswitchData.cjgl == 1) {
                        mIvLottery.setVisibility(View.VISIBLE);
                    } else {
                        mIvLottery.setVisibility(View.GONE);
                    }
                    // After the content changes, the view scrolls back to the top.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    // An unsuccessful reply only shows its message; homeData and every panel keep
                    // what the last successful load set.
                    showInfoMessage(result.getRetString());
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                // The base listener handles the failure first; then the spinner is stopped so that
                // a pull-to-refresh does not stay spinning.
                super.onAsyncTaskFailure(e);
                swipeRefresh.setRefreshing(false);
            }
        }, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId).execute();
    }
    
    /** Hides all six function slots; a load shows again those it fills. */
    private void hideFunctionSlots() {
        // INVISIBLE rather than GONE keeps each slot's space in the layout, so the shown shortcuts
        // keep their positions.
        mFunction1.setVisibility(View.INVISIBLE);
        mFunction2.setVisibility(View.INVISIBLE);
        mFunction3.setVisibility(View.INVISIBLE);
        mFunction4.setVisibility(View.INVISIBLE);
        mFunction5.setVisibility(View.INVISIBLE);
        mFunction6.setVisibility(View.INVISIBLE);
    }

    private void initFunctionSwitch(FuncSwitchDataEntity result) {

        // The order of the checks below sets the slot order: the first enabled flag fills slot 1,
        // the next fills slot 2, and so on.
        buttons = new ArrayList<HomeButtonModel>();
        if (result.sy_dyzp == 1) {
            HomeButtonModel dyzpButton = new HomeButtonModel(R.drawable.home_function_print_pic, "打印照片",
                    PrintPictureActivity.getIntent(mActivity));
            buttons.add(dyzpButton);
        }

        if (result.sy_xjtj == 1) {
            HomeButtonModel xjtjButton = new HomeButtonModel(R.drawable.home_function_machine_recommend,
                    "新机推荐", ArticleActivity.getMachineRecommend(mActivity));
            buttons.add(xjtjButton);
        }

        if (result.sy_wdlp == 1) {
            HomeButtonModel wdlpButton = new HomeButtonModel(R.drawable.home_function_my_gift, "我的礼品",
                    MyGiftActivity.getIntent(mActivity));
            buttons.add(wdlpButton);
        }

        if (result.sy_wdjf == 1) {
            HomeButtonModel wdjfButton = new HomeButtonModel(R.drawable.home_function_my_integral, "我的积分",
                    StoreIntegralActivity.getIntent(mActivity));
            buttons.add(wdjfButton);
        }

        if (result.sy_fxrw == 1) {
            HomeButtonModel fxrwButton = new HomeButtonModel(R.drawable.home_function_share_task, "分享任务",
                    ShareTaskActivity.getIntent(mActivity));
            buttons.add(fxrwButton);
        }

        if (result.sy_zxqd == 1) {
            HomeButtonModel zxqdButton = new HomeButtonModel(R.drawable.home_function_online_signin,
                    "在线签到", OnlineSignInActivity.getIntent(mActivity));
            buttons.add(zxqdButton);
        }

        if (result.sy_cj == 1) {
            HomeButtonModel cjButton = new HomeButtonModel(R.drawable.home_function_lottery, "抽奖",
                    LotteryActivity.getIntent(mActivity));
            buttons.add(cjButton);
        }

        if (result.sy_wdyx == 1) {
            HomeButtonModel wdyxButton = new HomeButtonModel(R.drawable.home_function_my_game, "我的游戏",
                    MyGameActivity.getIntent(mActivity));
            buttons.add(wdyxButton);
        }

        if (result.sy_wdtc == 1) {
            HomeButtonModel wdtcButton = new HomeButtonModel(R.drawable.home_function_my_package, "我的套餐",
                    MyPackageActivity.getIntent(mActivity));
            buttons.add(wdtcButton);
        }

        if (result.sy_qz == 1) {
            HomeButtonModel qzButton = new HomeButtonModel(R.drawable.home_function_circle, "圈子",
                    CircleActivity.getIntent(mActivity));
            buttons.add(qzButton);
        }

        if (result.sy_tgrw == 1) {
            HomeButtonModel tgrwButton = new HomeButtonModel(R.drawable.home_function_recommend_task,
                    "推广任务", RecommendTaskActivity.getIntent(mActivity));
            buttons.add(tgrwButton);
        }

        if (result.sy_xxzx == 1) {
            HomeButtonModel xxzxButton = new HomeButtonModel(R.drawable.home_function_message_center,
                    "消息中心", MessageCenterActivity.getIntent(mActivity));
            buttons.add(xxzxButton);
        }

        if (result.sy_hdxx == 1) {
            HomeButtonModel hdxxButton = new HomeButtonModel(R.drawable.home_function_activity_message,
                    "活动消息", ArticleActivity.getActivityIntent(mActivity));
            buttons.add(hdxxButton);
        }

        if (result.sy_wdyb == 1) {
            HomeButtonModel wdybButton = new HomeButtonModel(R.drawable.home_function_my_money, "我的游币",
                    MyGameMoneyActivity.getIntent(mActivity));
            buttons.add(wdybButton);
        }

        if (result.sy_wdhyk == 1) {
            HomeButtonModel wdhykButton = new HomeButtonModel(R.drawable.home_function_my_member_card,
                    "我的会员卡", MyMemberCardActivity.getIntent(mActivity));
            buttons.add(wdhykButton);
        }

        if (result.sy_xcrw == 1) {
            HomeButtonModel xcrwButton = new HomeButtonModel(R.drawable.home_function_scene_task, "现场任务",
                    SceneTaskActivity.getIntent(mActivity));
            buttons.add(xcrwButton);
        }

        if (result.sy_xcqd == 1) {
            HomeButtonModel xcqdkButton = new HomeButtonModel(R.drawable.home_function_scene_signin, "现场签到",
                    SceneSignInActivity.getIntent(mActivity));
            buttons.add(xcqdkButton);
        }

         // All slots are hidden before filling, so slots from an earlier load with more buttons do
         // not stay visible. For example, going from 5 enabled shortcuts to 3 leaves slots 4 and 5
         // hidden.
         hideFunctionSlots();
         // at most six function buttons are shown
         for (int i = 0; i < (buttons.size() < 7 ? buttons.size() : 6 ); i++) {
        		 
              // The loop bound works out to the smaller of buttons.size() and 6. With 9 enabled
              // shortcuts only the first 6 are placed; with 4, slots 5 and 6 stay hidden.
              HomeButtonModel button = buttons.get(i);
              if (i == 0) {
                  mFunction1.setVisibility(View.VISIBLE);
                  // Each slot holds its own numbered ids (iv_pic1/tv_name1 up to
                  // iv_pic6/tv_name6), so each lookup is done inside that slot's view.
                  ImageView ivPic = (ImageView) mFunction1.findViewById(R.id.iv_pic1);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction1.findViewById(R.id.tv_name1);
                  tvName.setText(button.name);
              } else if (i == 1) {
                  mFunction2.setVisibility(View.VISIBLE);
                  ImageView ivPic = (ImageView) mFunction2.findViewById(R.id.iv_pic2);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction2.findViewById(R.id.tv_name2);
                  tvName.setText(button.name);

              }  else if (i == 2) {
                  mFunction3.setVisibility(View.VISIBLE);
                  ImageView ivPic = (ImageView) mFunction3.findViewById(R.id.iv_pic3);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction3.findViewById(R.id.tv_name3);
                  tvName.setText(button.name);

              } else if (i == 3) {
                  mFunction4.setVisibility(View.VISIBLE);
                  ImageView ivPic = (ImageView) mFunction4.findViewById(R.id.iv_pic4);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction4.findViewById(R.id.tv_name4);
                  tvName.setText(button.name);

              } else if (i == 4) {
                  mFunction5.setVisibility(View.VISIBLE);
                  ImageView ivPic = (ImageView) mFunction5.findViewById(R.id.iv_pic5);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction5.findViewById(R.id.tv_name5);
                  tvName.setText(button.name);

              } else if (i == 5) {
                  mFunction6.setVisibility(View.VISIBLE);
                  ImageView ivPic = (ImageView) mFunction6.findViewById(R.id.iv_pic6);
                  ivPic.setImageResource(button.imageSrc);
                  TextView tvName = (TextView) mFunction6.findViewById(R.id.tv_name6);
                  tvName.setText(button.name);

              }
         }
         
    }

	public void clickScanQrCode(View view) {
    	// The scan's result comes back through onActivityResult below, which parses it with the
    	// same ScanActivity.
    	ScanActivity.initiateScan(mActivity);
    }

    public void clickChangeStore(View view) {
        startActivity(ChooseStoreActivity.getIntent(mActivity));
    }

    @Override
    public void onClick(View v) {
        if (v == mTvPackageMore) {
            startActivity(PackageActivity.getIntent(mActivity));
        }
        else if (v == mTvGiftMore) {
            startActivity(StoreGiftActivity.getIntent(mActivity));
        }
        else if (v == mTvSeckillMore) {
            startActivity(SeckillActivity.getIntent(mActivity));
        }
        else if (v == mTvActivityMessage) {
            startActivity(ArticleActivity.getActivityIntent(mActivity));
        }
        else if (v == mRlSceneTask) {
            // Each task entry opens only when home data has loaded and its own flag equals 1.
            // Otherwise the "暂未开放" text is shown both through showInfoMessage and as a short
            // toast, and the method returns.
            if (homeData == null || homeData.funcswitchData.rw_xcrw != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(SceneTaskActivity.getIntent(mActivity));
        }
        else if (v == mRlOnlineSigninTask) {
            if (homeData == null || homeData.funcswitchData.rw_zxqd != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(OnlineSignInActivity.getIntent(mActivity));
        }
        else if (v == mRlSceneSigninTask) {
            if (homeData == null || homeData.funcswitchData.rw_xcqd != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(SceneSignInActivity.getIntent(mActivity));
        }
        else if (v == mRlRecommendTask) {
            if (homeData == null || homeData.funcswitchData.rw_tgrw != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(RecommendTaskActivity.getIntent(mActivity));
        }
        else if (v == mRlShareTask) {
            if (homeData == null || homeData.funcswitchData.rw_fxrw != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(ShareTaskActivity.getIntent(mActivity));
        }
        else if (v == mRlPerfecticInfoTask) {
            if (homeData == null || homeData.funcswitchData.rw_wszl != 1) {
                showInfoMessage("暂未开放");
                Toast.makeText(mActivity, "暂未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(PerfecticInfoTaskActivity.getIntent(mActivity));
        }
        else if (v == mIvLottery) {
            startActivity(SmashedEggActivity.getStoreIntent(mActivity));
        }
        else if (v == mIvParty) {
            startActivity(PartyReservationActivity.getIntent(mActivity));
        }
        else if (v == mFunction1) {
            // Slot N uses buttons entry N-1, which is the entry initFunctionSwitch drew into that
            // slot.
            startActivity(buttons.get(0).intent);
        }
        else if (v == mFunction2) {
            startActivity(buttons.get(1).intent);
        }
        else if (v == mFunction3) {
            startActivity(buttons.get(2).intent);
        }else if (v == mFunction4) {
            startActivity(buttons.get(3).intent);
        }else if (v == mFunction5) {
            startActivity(buttons.get(4).intent);
        }else if (v == mFunction6) {
            startActivity(buttons.get(5).intent);
        }else if (v == mTvTaskMore) {
            // Before home data has loaded, this click does nothing and shows no message.
            if (homeData != null && homeData.funcswitchData != null)
            startActivity(TaskActivity.getIntent(mActivity,homeData.funcswitchData));
            
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored, so any check change on either button toggles the grids. A change
        // on the gift button shows the package grid and hides the gift grid; a change on the
        // package button does the reverse.
        if (buttonView == mRbSeckillGift) {
            mSeckillGiftGridView.setVisibility(View.GONE);
            mSeckillPackageGridView.setVisibility(View.VISIBLE);
        }
        else if (buttonView == mRbSeckillPackage) {
            mSeckillGiftGridView.setVisibility(View.VISIBLE);
            mSeckillPackageGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The three requests run independently, and each reads the current store id. Only
        // getHomeData shows the loading message and ends the refresh spinner.
        getBanner();
        getHomeData();
        getTaskScores();
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null result means this return carries a scan result; it is passed with the member
        // token to ScanHelper.
        String result = ScanActivity.parseScanResult(requestCode, resultCode, data);
        if (result != null) {
            ScanHelper.scan(mActivity, appContext.getMemberInfo().getToken(), result);
            // Returning here keeps a handled scan from also reaching the base class.
            return;
        }

        // Results that are not scans go to the base activity unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
