package cc.galdavio.youyitong;

import android.util.Log;

import cc.galdavio.youyitong.api.result.BannerListResult;
import cc.galdavio.youyitong.api.result.TaskScoreResult;
import cc.galdavio.youyitong.api.result.TimeLineStatusResult;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.MemberInfoModel;
import cc.galdavio.youyitong.model.StoreInfoModel;
import cc.galdavio.youyitong.model.UserInfoEntity;

import cn.jpush.android.api.JPushInterface;

import com.dorsaro.fastlibs.BaseApplication;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SharedPreferencesUtils;

/**
 * The Application. On create it loads the route table, which hands itself to Router when its
 * class is initialized.
 */
public class AppContext extends BaseApplication {

    private static final String TAG = "AppContext";
    private static final String ROUTER_INITIALIZER = "com.rallaria.router.AptRouterInitializer";
    private static final String CACHE_KEY_FIRST_START = "old_first_start";
    private static final String CACHE_KEY_MEMBER_INFO = "old_member_info";
    private static final String CACHE_KEY_STORE_INFO = "old_store_info_";

    /**
     * The older pages' shared state: true until the start guide has been seen, the push id sent
     * with a registration, and the last answers of the old home and "more" pages.
     */
    public boolean isFirstStart;
    public String registrationId;
    public TaskScoreResult taskScore2;
    public TimeLineStatusResult timeLineStatus;
    public BannerListResult bannerList;

    private MemberInfoModel memberInfo;
    private StoreInfoModel currentStore;
    private StoreInfoModel bindStore;

    public static AppContext getInstance() {
        return (AppContext) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadRouterTable();
        isFirstStart = (Boolean) SharedPreferencesUtils.getParam(this, CACHE_KEY_FIRST_START, true);
        registrationId = JPushInterface.getRegistrationID(this);
    }

    /**
     * The member of the current login (UserCenter's token and user), with the old profile fields
     * saved by saveCacheData for that user; null when nobody is logged in.
     */
    public MemberInfoModel getMemberInfo() {
        UserCenter userCenter = UserCenter.getInstance();
        if (!userCenter.isLogin()) {
            memberInfo = null;
            return null;
        }
        if (memberInfo == null || !userCenter.getToken().equals(memberInfo.getToken())) {
            UserInfoEntity user = userCenter.getUserInfo();
            String userId = user == null ? null : String.valueOf(user.getId());
            memberInfo = JSONUtils.fromJson((String) SharedPreferencesUtils.getParam(this, CACHE_KEY_MEMBER_INFO, ""),
                    MemberInfoModel.class);
            if (memberInfo == null || userId == null || !userId.equals(memberInfo.getUserId())) {
                memberInfo = new MemberInfoModel();
            }
            memberInfo.setToken(userCenter.getToken());
            if (user != null) {
                memberInfo.setUserId(userId);
                memberInfo.setNickname(user.getNickname());
                memberInfo.setAvatar(user.getAvatar());
                memberInfo.setMobile(user.getMobile());
            }
        }
        return memberInfo;
    }

    /**
     * The store the old pages show: the one last chosen (UserCenter's last store id), or else the
     * member's bound store; null when there is neither.
     */
    public StoreInfoModel getCurrentStoreInfoModel() {
        int storeId = UserCenter.getInstance().getLastStoreId();
        if (storeId <= 0) {
            return getBindStoreModel();
        }
        if (currentStore == null || currentStore.storeId != storeId) {
            currentStore = readStore(storeId);
        }
        return currentStore;
    }

    /**
     * The store the logged-in member is bound to (member shopId), or null.
     */
    public StoreInfoModel getBindStoreModel() {
        MemberInfoModel member = getMemberInfo();
        if (member == null || member.getShopId() <= 0) {
            return null;
        }
        if (bindStore == null || bindStore.storeId != member.getShopId()) {
            bindStore = readStore(member.getShopId());
        }
        return bindStore;
    }

    /**
     * Keeps the store the user picked or opened, with its name, brand and logo, as the current
     * store of the old pages.
     */
    public void setCurrentStore(int storeId, String name, String brandName, String logo) {
        UserCenter.getInstance().setLastStoreId(storeId);
        currentStore = new StoreInfoModel();
        currentStore.storeId = storeId;
        currentStore.name = name;
        currentStore.brandName = brandName;
        currentStore.logo = logo;
        SharedPreferencesUtils.setParam(this, CACHE_KEY_STORE_INFO + storeId, JSONUtils.toJson(currentStore));
        // read again, so that saveCacheData doesn't write an older copy of the same store over it
        bindStore = null;
    }

    private StoreInfoModel readStore(int storeId) {
        StoreInfoModel store = JSONUtils.fromJson((String) SharedPreferencesUtils.getParam(this,
                CACHE_KEY_STORE_INFO + storeId, ""), StoreInfoModel.class);
        if (store == null) {
            store = new StoreInfoModel();
            store.storeId = storeId;
        }
        return store;
    }

    /**
     * Saves the first-start flag, the member's profile (its nickname also into UserCenter's user)
     * and the stores in use.
     */
    public void saveCacheData() {
        SharedPreferencesUtils.setParam(this, CACHE_KEY_FIRST_START, isFirstStart);
        if (memberInfo != null) {
            SharedPreferencesUtils.setParam(this, CACHE_KEY_MEMBER_INFO, JSONUtils.toJson(memberInfo));
            UserInfoEntity user = UserCenter.getInstance().getUserInfo();
            if (user != null) {
                user.setNickname(memberInfo.getNickname());
                UserCenter.getInstance().setUserInfo(user);
            }
        }
        for (StoreInfoModel store : new StoreInfoModel[]{currentStore, bindStore}) {
            if (store != null) {
                SharedPreferencesUtils.setParam(this, CACHE_KEY_STORE_INFO + store.storeId, JSONUtils.toJson(store));
            }
        }
    }

    /**
     * Loading the class by name runs its static block, which registers the table with Router. A
     * build without the class runs on with an empty table: route keys then open nothing.
     */
    private void loadRouterTable() {
        try {
            Class.forName(ROUTER_INITIALIZER);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, ROUTER_INITIALIZER + " is not in this build, so no route is registered");
        }
    }
}
