/*
 * Static factory for the router's activity helpers. Every method builds and returns a new helper
 * object, and the class keeps no fields, so no state is shared between calls. Each helper whose
 * code appears alongside this class works the same way. Its constructor passes a fixed route
 * string to the ActivityHelper superclass. Its with-methods record values under string keys
 * through the inherited put and return the same helper so the calls can be chained. Callers start
 * from one of these getters, chain the extras they need, and then hand the helper on through
 * whatever ActivityHelper provides.
 */
package com.rallaria.router;

/**
 * Holds only static methods and no fields, so no instance is needed to use it. Each getter's
 * result depends on nothing but the class it constructs.
 */
public class RouterHelper {
	
    /**
     * Constructs with new on every call rather than returning a stored object, because there is no
     * field to cache one in. The same holds for every getter in this class.
     */
    public static CloundScoreActvivityHelper getCloundScoreActvivityHelper(){
        return new CloundScoreActvivityHelper();
    }
    public static CloundScoreDetailActvivityHelper getCloundScoreDetailActvivityHelper(){
        return new CloundScoreDetailActvivityHelper();
    }

	/**
	 * The XMain helper passes "ACTIVITY_XMAIN" as its route, upper case unlike the other route
	 * strings shown. Its only extra is withWebUrl, which stores a String under "webUrl".
	 */
	public static XMainActivityHelper getXMainActivityHelper(){
        return new XMainActivityHelper();
    }
    public static CoinPayActivityHelper getCoinPayActivityHelper(){
        return new CoinPayActivityHelper();
    }
    public static CoinPayQRScanActivityHelper getCoinPayQRScanActivityHelper(){
        return new CoinPayQRScanActivityHelper();
    }
    public static CoinPayResultBackActivityHelper getCoinPayResultBackActivityHelper(){
        return new CoinPayResultBackActivityHelper();
    }
    public static CoinPaySuccessActivityHelper getCoinPaySuccessActivityHelper(){
        return new CoinPaySuccessActivityHelper();
    }
    public static LocalGiveCoinActvityHelper getLocalGiveCoinActvityHelper(){
        return new LocalGiveCoinActvityHelper();
    }
    public static MachineStatusActivityHelper getMachineStatusActivityHelper(){
        return new MachineStatusActivityHelper();
    }
    public static DiscoverQRScanActivityHelper getDiscoverQRScanActivityHelper(){
        return new DiscoverQRScanActivityHelper();
    }
    public static FightRecordDetailActivityHelper getFightRecordDetailActivityHelper(){
        return new FightRecordDetailActivityHelper();
    }
    public static FightRecordGroupDetailActivityHelper getFightRecordGroupDetailActivityHelper(){
        return new FightRecordGroupDetailActivityHelper();
    }
    public static GameRecordDetailActivityHelper getGameRecordDetailActivityHelper(){
        return new GameRecordDetailActivityHelper();
    }
    public static GameSortActivityHelper getGameSortActivityHelper(){
        return new GameSortActivityHelper();
    }
    public static GameSortNameActivityHelper getGameSortNameActivityHelper(){
        return new GameSortNameActivityHelper();
    }

    public static PrizeTickInputAccountRecordActivityHelper getPrizeTickInputAccountRecordActivityHelper(){
        return new PrizeTickInputAccountRecordActivityHelper();
    }
    public static PrizeTickInputChooseActivityHelper getPrizeTickInputChooseActivityHelper(){
        return new PrizeTickInputChooseActivityHelper();
    }
    public static PrizeTickInputPlatStoreAccountRecordActivityHelper getPrizeTickInputPlatStoreAccountRecordActivityHelper(){
        return new PrizeTickInputPlatStoreAccountRecordActivityHelper();
    }
    /**
     * The TickeyToScore helper passes the route "activity_tickeytoscore". It accepts a String
     * under "rate" and ints under "ticketCount", "orgin" and "store_id", so any receiver must read
     * those exact keys.
     */
    public static TickeyToScoreActivityHelper getTickeyToScoreActivityHelper(){
        return new TickeyToScoreActivityHelper();
    }
    public static AboutActivityHelper getAboutActivityHelper(){
        return new AboutActivityHelper();
    }
    public static AccountManagerActivityHelper getAccountManagerActivityHelper(){
        return new AccountManagerActivityHelper();
    }
    public static ActivityDetailActivityHelper getActivityDetailActivityHelper(){
        return new ActivityDetailActivityHelper();
    }
    public static ActivityInfomationDetailActivityHelper getActivityInfomationDetailActivityHelper(){
        return new ActivityInfomationDetailActivityHelper();
    }
    public static ActivityInformationActivityHelper getActivityInformationActivityHelper(){
        return new ActivityInformationActivityHelper();
    }
    public static AddMemberCardActivityHelper getAddMemberCardActivityHelper(){
        return new AddMemberCardActivityHelper();
    }
    public static AlterMobileActivityHelper getAlterMobileActivityHelper(){
        return new AlterMobileActivityHelper();
    }
    public static AlterNameActivityHelper getAlterNameActivityHelper(){
        return new AlterNameActivityHelper();
    }
    public static AlterPasswordActivityHelper getAlterPasswordActivityHelper(){
        return new AlterPasswordActivityHelper();
    }
    public static AlterSettingPasswordActivityHelper getAlterSettingPasswordActivityHelper(){
        return new AlterSettingPasswordActivityHelper();
    }
    public static BaseWebActivityHelper getBaseWebActivityHelper(){
        return new BaseWebActivityHelper();
    }
    public static CashCodeActivityHelper getCashCodeActivityHelper(){
        return new CashCodeActivityHelper();
    }
    public static ChangeCityActivityHelper getChangeCityActivityHelper(){
        return new ChangeCityActivityHelper();
    }
    public static ChooseCashCouponActivityHelper getChooseCashCouponActivityHelper(){
        return new ChooseCashCouponActivityHelper();
    }
    public static ChooseDiscountCouponActivityHelper getChooseDiscountCouponActivityHelper(){
        return new ChooseDiscountCouponActivityHelper();
    }
    public static ChooseStoreActivityHelper getChooseStoreActivityHelper(){
        return new ChooseStoreActivityHelper();
    }
    public static CoinRechargeActivityHelper getCoinRechargeActivityHelper(){
        return new CoinRechargeActivityHelper();
    }
    public static ConfirmOrderActivityHelper getConfirmOrderActivityHelper(){
        return new ConfirmOrderActivityHelper();
    }
    public static CouponDetialActivityHelper getCouponDetialActivityHelper(){
        return new CouponDetialActivityHelper();
    }
    public static DeductionIntegralActivityHelper getDeductionIntegralActivityHelper(){
        return new DeductionIntegralActivityHelper();
    }
    public static FeedBackActivityHelper getFeedBackActivityHelper(){
        return new FeedBackActivityHelper();
    }
    public static GameCenterActivityHelper getGameCenterActivityHelper(){
        return new GameCenterActivityHelper();
    }
    public static IntegralRollOffActivityHelper getIntegralRollOffActivityHelper(){
        return new IntegralRollOffActivityHelper();
    }
    public static InviteFriendActivityHelper getInviteFriendActivityHelper(){
        return new InviteFriendActivityHelper();
    }
    public static LaunchAdActivityHelper getLaunchAdActivityHelper(){
        return new LaunchAdActivityHelper();
    }
    public static LoginActivityHelper getLoginActivityHelper(){
        return new LoginActivityHelper();
    }
    public static LotteryTicketRollOffAvtivityHelper getLotteryTicketRollOffAvtivityHelper(){
        return new LotteryTicketRollOffAvtivityHelper();
    }
    public static MachineActivityHelper getMachineActivityHelper(){
        return new MachineActivityHelper();
    }
    public static MachineDetailActivityHelper getMachineDetailActivityHelper(){
        return new MachineDetailActivityHelper();
    }
    public static MainActivityHelper getMainActivityHelper(){
        return new MainActivityHelper();
    }
    public static MapsNavActivityHelper getMapsNavActivityHelper(){
        return new MapsNavActivityHelper();
    }
    public static MemberCardDetailActivityHelper getMemberCardDetailActivityHelper(){
        return new MemberCardDetailActivityHelper();
    }
    public static MemberCarkPackageActivityHelper getMemberCarkPackageActivityHelper(){
        return new MemberCarkPackageActivityHelper();
    }
    public static MemberCarkRecordHelper getMemberCarkRecordHelper(){
        return new MemberCarkRecordHelper();
    }
    public static MemberPackageDetailActivityHelper getMemberPackageDetailActivityHelper(){
        return new MemberPackageDetailActivityHelper();
    }
    public static MemberPackageOrderActivityHelper getMemberPackageOrderActivityHelper(){
        return new MemberPackageOrderActivityHelper();
    }
    public static MessageDetailActivityHelper getMessageDetailActivityHelper(){
        return new MessageDetailActivityHelper();
    }
    public static MoreCouponActivityHelper getMoreCouponActivityHelper(){
        return new MoreCouponActivityHelper();
    }
    public static MyCoinActivityHelper getMyCoinActivityHelper(){
        return new MyCoinActivityHelper();
    }
    public static MyCollectStoreActivityHelper getMyCollectStoreActivityHelper(){
        return new MyCollectStoreActivityHelper();
    }
    public static MyCouponActivityHelper getMyCouponActivityHelper(){
        return new MyCouponActivityHelper();
    }
    public static MyIntegralActivityHelper getMyIntegralActivityHelper(){
        return new MyIntegralActivityHelper();
    }
    public static MyMemberCardActivityHelper getMyMemberCardActivityHelper(){
        return new MyMemberCardActivityHelper();
    }
    public static MymessageActivityHelper getMymessageActivityHelper(){
        return new MymessageActivityHelper();
    }
    public static MyPackageActivityHelper getMyPackageActivityHelper(){
        return new MyPackageActivityHelper();
    }
    public static MyVRGameActivityHelper getMyVRGameActivityHelper(){
        return new MyVRGameActivityHelper();
    }
    public static NearActivityActivityHelper getNearActivityActivityHelper(){
        return new NearActivityActivityHelper();
    }
    public static PackageDetailActivityHelper getPackageDetailActivityHelper(){
        return new PackageDetailActivityHelper();
    }
    public static PayFailureActivityHelper getPayFailureActivityHelper(){
        return new PayFailureActivityHelper();
    }
    public static PaymentActivityHelper getPaymentActivityHelper(){
        return new PaymentActivityHelper();
    }
    public static PaySuccessActivityHelper getPaySuccessActivityHelper(){
        return new PaySuccessActivityHelper();
    }
    public static PayVRGameActivityHelper getPayVRGameActivityHelper(){
        return new PayVRGameActivityHelper();
    }
    public static PhotoBrowsActivityHelper getPhotoBrowsActivityHelper(){
        return new PhotoBrowsActivityHelper();
    }
    public static QRScanActivityHelper getQRScanActivityHelper(){
        return new QRScanActivityHelper();
    }




    /**
     * Route string "search". The only extra is an int stored by withType under "type".
     */
    public static SearchActivityHelper getSearchActivityHelper(){
        return new SearchActivityHelper();
    }
    /**
     * Route "search_information_resutl", with a String stored by withData under "data". The
     * machine and store search helpers below use the same "data" key but pass their own route
     * strings.
     */
    public static SearchInformationResutlActivityHelper getSearchInformationResutlActivityHelper(){
        return new SearchInformationResutlActivityHelper();
    }
    /**
     * Route "search_machine_resutl". It takes a single String extra under "data".
     */
    public static SearchMachineResutlActivityHelper getSearchMachineResutlActivityHelper(){
        return new SearchMachineResutlActivityHelper();
    }
    /**
     * Route "search_store_resutl". It takes a single String extra under "data".
     */
    public static SearchStoreResutlActivityHelper getSearchStoreResutlActivityHelper(){
        return new SearchStoreResutlActivityHelper();
    }
    public static SettingActivityHelper getSettingActivityHelper(){
        return new SettingActivityHelper();
    }
    /**
     * This helper passes "set_password" as its route and defines no with-methods, so only the
     * route itself is configured.
     */
    public static SettingPasswordActivityHelper getSettingPasswordActivityHelper(){
        return new SettingPasswordActivityHelper();
    }
    /**
     * Route "shake". It has no extras.
     */
    public static ShakeActivityHelper getShakeActivityHelper(){
        return new ShakeActivityHelper();
    }
    /**
     * Route "start_game". It has no extras.
     */
    public static StartVRGameActivityHelper getStartVRGameActivityHelper(){
        return new StartVRGameActivityHelper();
    }
    /**
     * Route "store_apply". withCouponId stores a String, not an int, under "couponId".
     */
    public static StoreApplyActivityHelper getStoreApplyActivityHelper(){
        return new StoreApplyActivityHelper();
    }
    /**
     * Route "store_coupon". withStoreId stores an int under "storeId", the same key the store
     * detail, store package and VR detail helpers use.
     */
    public static StoreCouponActivityHelper getStoreCouponActivityHelper(){
        return new StoreCouponActivityHelper();
    }
    /**
     * Route "store_detail". It takes an int store id under "storeId".
     */
    public static StoreDetailActivityHelper getStoreDetailActivityHelper(){
        return new StoreDetailActivityHelper();
    }
    /**
     * Route "store_machine". Its withStoreId writes the id under "chooseByStoreId" rather than
     * "storeId", and withStorename adds a String under "storename".
     */
    public static StoreMachineActivityHelper getStoreMachineActivityHelper(){
        return new StoreMachineActivityHelper();
    }
    /**
     * Route "store_package". It takes an int under "storeId".
     */
    public static StorePackageActivityHelper getStorePackageActivityHelper(){
        return new StorePackageActivityHelper();
    }
    /**
     * Route "store_gallery". Its withStoreId uses the key "chooseByStoreId", like the store
     * machine helper, not "storeId".
     */
    public static StorePhotoActivityHelper getStorePhotoActivityHelper(){
        return new StorePhotoActivityHelper();
    }
    /**
     * Route "task". It has no extras.
     */
    public static TaskActivityHelper getTaskActivityHelper(){
        return new TaskActivityHelper();
    }
    /**
     * Route "vr_game_detail". It takes two ints: the store id under "storeId" and the game id
     * under "gameId".
     */
    public static VRGameDetailActivityHelper getVRGameDetailActivityHelper(){
        return new VRGameDetailActivityHelper();
    }
    /**
     * Route "vr_machine_detail". It takes ints under "storeId" and "machineId".
     */
    public static VRMachineDetailActivityHelper getVRMachineDetailActivityHelper(){
        return new VRMachineDetailActivityHelper();
    }
    /**
     * Route "vr_order". It takes one int under "orderId".
     */
    public static VROrderDetailActivityHelper getVROrderDetailActivityHelper(){
        return new VROrderDetailActivityHelper();
    }
    /**
     * Route "web_detail". It takes Strings under "title", "url" and "activity", plus a boolean
     * under "needShare".
     */
    public static WebDetailActivityHelper getWebDetailActivityHelper(){
        return new WebDetailActivityHelper();
    }
    /**
     * Route "web_mall". It takes one String under "webPubkey".
     */
    public static WebMallActivityHelper getWebMallActivityHelper(){
        return new WebMallActivityHelper();
    }


}
