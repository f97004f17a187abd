/*
 * Builds the routing table that lets the com.rallaria.router library open a screen from a short
 * text key instead of a class reference. The String constants are the keys. Through the
 * RouterInitializer interface, init receives a map from the library and fills it with
 * key-to-Activity-class pairs. What a key resolves to depends only on the entries put here, so
 * constant values and the puts in init must change together. The class keeps no state of its own
 * beyond the constants, and init only writes to the map it is handed.
 */
package cc.galdavio.youyitong.router;

import android.app.Activity;

import cc.galdavio.youyitong.module.cloundscore.ui.CloundScoreActvivity;
import cc.galdavio.youyitong.module.cloundscore.ui.CloundScoreDetailActvivity;
import cc.galdavio.youyitong.module.cloundscore.ui.XMainActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayQRScanActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayResultBackActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPaySuccessActivity;
import cc.galdavio.youyitong.module.coinpay.ui.LocalGiveCoinActvity;
import cc.galdavio.youyitong.module.coinpay.ui.MachineStatusActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.DiscoverQRScanActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.FightRecordDetailActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameRecordDetailActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameSortActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameSortNameActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputAccountRecordActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputChooseActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputPlatStoreAccountRecordActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.TickeyToScoreActivity;
import cc.galdavio.youyitong.ui.AccountManagerActivity;
import cc.galdavio.youyitong.ui.ActivityDetailActivity;
import cc.galdavio.youyitong.ui.ActivityInfomationDetailActivity;
import cc.galdavio.youyitong.ui.ActivityInformationActivity;
import cc.galdavio.youyitong.ui.AddMemberCardActivity;
import cc.galdavio.youyitong.ui.AlterMobileActivity;
import cc.galdavio.youyitong.ui.AlterNameActivity;
import cc.galdavio.youyitong.ui.AlterPasswordActivity;
import cc.galdavio.youyitong.ui.AlterSettingPasswordActivity;
import cc.galdavio.youyitong.ui.CashCodeActivity;
import cc.galdavio.youyitong.ui.ChangeCityActivity;
import cc.galdavio.youyitong.ui.ChooseCashCouponActivity;
import cc.galdavio.youyitong.ui.ChooseDiscountCouponActivity;
import cc.galdavio.youyitong.ui.ChooseStoreActivity;
import cc.galdavio.youyitong.ui.CoinRechargeActivity;
import cc.galdavio.youyitong.ui.ConfirmOrderActivity;
import cc.galdavio.youyitong.ui.CouponDetialActivity;
import cc.galdavio.youyitong.ui.DeductionIntegralActivity;
import cc.galdavio.youyitong.ui.FeedBackActivity;
import cc.galdavio.youyitong.ui.GameCenterActivity;
import cc.galdavio.youyitong.ui.IntegralRollOffActivity;
import cc.galdavio.youyitong.ui.InviteFriendActivity;
import cc.galdavio.youyitong.ui.LaunchAdActivity;
import cc.galdavio.youyitong.ui.LoginActivity;
import cc.galdavio.youyitong.ui.LotteryTicketRollOffAvtivity;
import cc.galdavio.youyitong.ui.MachineActivity;
import cc.galdavio.youyitong.ui.MachineDetailActivity;
import cc.galdavio.youyitong.ui.MainActivity;
import cc.galdavio.youyitong.ui.MapsNavActivity;
import cc.galdavio.youyitong.ui.MemberCardDetailActivity;
import cc.galdavio.youyitong.ui.MemberCarkPackageActivity;
import cc.galdavio.youyitong.ui.MemberCarkRecord;
import cc.galdavio.youyitong.ui.MemberPackageDetailActivity;
import cc.galdavio.youyitong.ui.MemberPackageOrderActivity;
import cc.galdavio.youyitong.ui.MessageDetailActivity;
import cc.galdavio.youyitong.ui.MoreCouponActivity;
import cc.galdavio.youyitong.ui.MyCoinActivity;
import cc.galdavio.youyitong.ui.MyCollectStoreActivity;
import cc.galdavio.youyitong.ui.MyCouponActivity;
import cc.galdavio.youyitong.ui.MyIntegralActivity;
import cc.galdavio.youyitong.ui.MyMemberCardActivity;
import cc.galdavio.youyitong.ui.MyPackageActivity;
import cc.galdavio.youyitong.ui.MyVRGameActivity;
import cc.galdavio.youyitong.ui.MymessageActivity;
import cc.galdavio.youyitong.ui.NearActivityActivity;
import cc.galdavio.youyitong.ui.PackageDetailActivity;
import cc.galdavio.youyitong.ui.PayFailureActivity;
import cc.galdavio.youyitong.ui.PaySuccessActivity;
import cc.galdavio.youyitong.ui.PayVRGameActivity;
import cc.galdavio.youyitong.ui.PaymentActivity;
import cc.galdavio.youyitong.ui.PhotoBrowsActivity;
import cc.galdavio.youyitong.ui.QRScanActivity;
import cc.galdavio.youyitong.ui.SearchActivity;
import cc.galdavio.youyitong.ui.SearchInformationResutlActivity;
import cc.galdavio.youyitong.ui.SearchMachineResutlActivity;
import cc.galdavio.youyitong.ui.SearchStoreResutlActivity;
import cc.galdavio.youyitong.ui.SettingActivity;
import cc.galdavio.youyitong.ui.SettingPasswordActivity;
import cc.galdavio.youyitong.ui.ShakeActivity;
import cc.galdavio.youyitong.ui.StartVRGameActivity;
import cc.galdavio.youyitong.ui.StoreApplyActivity;
import cc.galdavio.youyitong.ui.StoreCouponActivity;
import cc.galdavio.youyitong.ui.StoreDetailActivity;
import cc.galdavio.youyitong.ui.StoreMachineActivity;
import cc.galdavio.youyitong.ui.StorePackageActivity;
import cc.galdavio.youyitong.ui.StorePhotoActivity;
import cc.galdavio.youyitong.ui.TaskActivity;
import cc.galdavio.youyitong.ui.VRGameDetailActivity;
import cc.galdavio.youyitong.ui.VRMachineDetailActivity;
import cc.galdavio.youyitong.ui.VROrderDetailActivity;
import cc.galdavio.youyitong.ui.WebDetailActivity;
import cc.galdavio.youyitong.ui.WebMallActivity;
import cc.galdavio.youyitong.ui.base.BaseWebActivity;

import com.rallaria.router.RouterInitializer;

import java.util.Map;

/**
 * Supplies the route table for the com.rallaria.router library. Each public constant below is a
 * route name, and init binds it to the Activity class that opens for it. The string value, not the
 * constant name, is the key. Changing a value breaks every caller that still sends the old text,
 * while renaming a constant only changes source.
 */
public class YYBRouter implements RouterInitializer {

    /**
     * Keys are plain text matched by the map, so the constant and the literal "main" reach
     * MainActivity alike once init has run; callers that use the constant pick up a changed value
     * when they are recompiled, while callers holding the literal do not.
     */
    public static final String ACTIVITY_MAIN = "main";
    public static final String ACTIVITY_BOOT_AD = "boot_ad";
    public static final String ACTIVITY_QR_SCAN = "qr_scan";
    public static final String ACTIVITY_CHANGE_CITY = "change_city";
    public static final String ACTIVITY_LOGIN = "login";
    public static final String ACTIVITY_ACCOUNT_MANAGER = "account_manager";
    public static final String ACTIVITY_SEARCH = "search";
    public static final String ACTIVITY_NEAR_ACTIVITY = "near_activity";
    public static final String ACTIVITY_GAME_CENTER = "game_center";
    public static final String ACTIVITY_TASK = "task";
    public static final String ACTIVITY_INVITE_FRIEND = "invite_friend";
    public static final String ACTIVITY_SHAKE = "shake";
    public static final String ACTIVITY_STORE_DETAIL = "store_detail";
    public static final String ACTIVITY_MACHINE_DETAIL = "machine_detail";
    /**
     * The key text is my_intefral, so a caller that builds the key from the constant's name as
     * my_integral finds no route to MyIntegralActivity.
     */
    public static final String ACTIVITY_MY_INTEGRAL = "my_intefral";
    public static final String ACTIVITY_MY_COUPON = "my_coupon";
    /**
     * Keys in this form repeat the constant name in upper case, while most other keys are lower
     * case. With an equals-based map lookup, "activity_coinpay" would not find CoinPayActivity, so
     * each value's case must be kept exactly as written.
     */
    public static final String ACTIVITY_COINPAY = "ACTIVITY_COINPAY";
    public static final String ACTIVITY_COINPAYSUCCESS = "ACTIVITY_COINPAYSUCCESS";
    public static final String ACTIVITY_COINPAYRESULTBACK = "ACTIVITY_COINPAYRESULTBACK";
    public static final String ACTIVITY_COLLECT = "my_collect";
    public static final String ACTIVITY_MY_MEMBER_CARD = "my_member_card";
    public static final String ACTIVITY_MY_PACKAGE = "my_package";
    public static final String ACTIVITY_MYMESSAGE = "message_center";
    public static final String ACTIVITY_MESSAGE_DETAIL = "message_detail";
    public static final String ACTIVITY_SETTING = "setting";
    public static final String ACTIVITY_FEEDBACK = "feedback";
    public static final String ACTIVITY_COIN_RECHARGE = "coin_recharge";
    public static final String ACTIVITY_MEMBER_CARD_DETAIL = "member_card_detail";
    public static final String ACTIVITY_MEMBER_CARK_PACKAGE = "member_card_package";
    public static final String ACTIVITY_MEMBER_CARK_PACKAGE_DETAIL = "member_card_package_detail";
    public static final String ACTIVITY_MEMBER_CARK_RECORD = "member_card_buy_record";
    public static final String ACTIVITY_ALTER_NAME = "update_nick_name";
    public static final String ACTIVITY_ALTER_MOBILE = "update_mobile";
    public static final String ACTIVITY_ALTER_PASSWORD = "update_password_sms";
    public static final String ACTIVITY_SETTING_PASSWORD = "set_password";
    public static final String ACTIVITY_MAPS_NAV = "maps_nav";
    public static final String ACTIVITY_ALTER_SETTING_PASSWORD = "update_password";
    public static final String ACTIVITY_CASH_CODE = "cash_code";
    /**
     * The key arcade_area shares no word with the constant name and resolves to MachineActivity,
     * whereas machine_detail and store_machine lead to MachineDetailActivity and
     * StoreMachineActivity.
     */
    public static final String ACTIVITY_Machine = "arcade_area";

    public static final String ACTIVITY_STORE_MACHINE = "store_machine";
    public static final String ACTIVITY_COUPON_DETAIL = "coupon_detail";
    public static final String ACTIVITY_PACKAGE_DETAIL = "package_detail";
    public static final String ACTIVITY_CONFIRM_ORDER = "confirm_order";
    public static final String ACTIVITY_STORE_PHOTO = "store_gallery";
    public static final String ACTIVITY_DEDUCTION_INTEGRAL = "integral_discount";
    public static final String ACTIVITY_ACTIVITY_INFORMATION = "store_information";
    public static final String ACTIVITY_ACTIVITY_INFORMATION_DETAIL = "store_information_detail";
    public static final String ACTIVITY_PAYMENT = "order_payment";
    public static final String ACTIVITY_CHOOSE_CASH_COUPON = "choose_cash_coupon";
    public static final String ACTIVITY_CHOOSE_DISCOUPON_COUPON = "choose_discoupon_coupon";
    public static final String ACTIVITY_MORECOUPON = "more_coupon";
    public static final String ACTIVITY_ADD_MEMBER_CARK = "add_member_cark";
    public static final String ACTIVITY_CHOOSE_STORE = "choose_store";
    public static final String ACTIVITY_MY_COIN = "my_coin";
    public static final String ACTIVITY_ACTIVITY_DETAIL = "activity_detail";
    public static final String ACTIVITY_INTEGRAL_ROLLOFF = "integral_rolloff";
    public static final String ACTIVITY_LOTTERY_TICKET_ROOLOFF = "lottery_tichet_rolloff";
    /**
     * The key is the literal base_we and opens BaseWebActivity from the ui.base package.
     * web_detail and web_mall are separate keys for WebDetailActivity and WebMallActivity, so the
     * caller chooses among the three web screens by key.
     */
    public static final String ACTIVITY_BASE_WEB = "base_we";
    public static final String ACTIVITY_MEMBER_PACKAGE_ORDER = "member_package_order";
    public static final String ACTIVITY_PAYMENT_SUCCESS = "payment_success";
    public static final String ACTIVITY_PAYMENT_FAILURE = "payment_failure";
    public static final String ACTIVITY_PHOTO_BROWS = "photo_brows";
    public static final String ACTIVITY_WEB_DETAIL = "web_detail";
    public static final String ACTIVITY_STORE_COUPON = "store_coupon";
    public static final String ACTIVITY_SEARCH_STORE_RESUTL = "search_store_resutl";
    public static final String ACTIVITY_SEARVH_MACHINE_RESUTL = "search_machine_resutl";
    public static final String ACTIVITY_SEARCH_INFORMATION_RESUTL = "search_information_resutl";
    public static final String ACTIVITY_STORE_APPLY = "store_apply";
    public static final String ACTIVITY_VR_MACHINE_DETAIL = "vr_machine_detail";
    public static final String ACTIVITY_MY_VR = "my_vr";
    public static final String ACTIVITY_START_GAME = "start_game";
    public static final String ACTIVITY_VR_ORDER = "vr_order";
    public static final String ACTIVITY_PAY_VRGAME = "vr_pay_vrgame";
    public static final String ACTIVITY_STORE_PACKAGE = "store_package";
    public static final String ACTIVITY_WEB_MALL = "web_mall";
    /**
     * Three separate scan keys exist: qr_scan opens QRScanActivity, ACTIVITY_COINPAYQRSCAN opens
     * CoinPayQRScanActivity and ACTIVITY_DISCOVER_QR_SCAN opens DiscoverQRScanActivity, each a
     * different class in a different package.
     */
    public static final String ACTIVITY_COINPAYQRSCAN = "ACTIVITY_COINPAYQRSCAN";
    public static final String ACTIVITY_ABOUT = "about";
    /**
     * This key uses a lower-case activity_ prefix, unlike the upper-case keys around it, and
     * resolves to TickeyToScoreActivity from the gamerecord module.
     */
    public static final String ACTIVITY_TICKEYTOSCORE = "activity_tickeytoscore";
    public static final String ACTIVITY_CLOUNDSCORE = "ACTIVITY_CLOUNDSCORE";
    public static final String ACTIVITY_CLOUNDSCOREDETAIL = "ACTIVITY_CLOUNDSCOREDETAIL";
    public static final String ACTIVITY_XMAIN = "ACTIVITY_XMAIN";
    public static final String ACTIVITY_VR_GAME_DETAIL = "vr_game_detail";
    public static final String ACTIVITY_MACHINESTATUS = "ACTIVITY_MACHINESTATUS";
    public static final String ACTIVITY_LOCALGIVECOIN = "ACTIVITY_LOCALGIVECOIN";

    /**
     * The game-record keys that follow mix styles: GAMERECORDDETAIL and FIGHTRECORDDETAIL drop the
     * ACTIVITY_ prefix their constant names carry, so a constant's name is not a reliable guess at
     * its text.
     */
    public static final String ACTIVITY_DISCOVER_QR_SCAN = "ACTIVITY_DISCOVER_QR_SCAN";
    public static final String ACTIVITY_GAMERECORDDETAIL = "GAMERECORDDETAIL";
    public static final String ACTIVITY_FIGHTRECORDDETAIL = "FIGHTRECORDDETAIL";
    public static final String ACTIVITY_GAMESORT = "gamesort";
    public static final String ACTIVITY_GAMESORTNAME = "gamesortname";
    public static final String ACTIVITY_PRIZETICKINPUTCHOOSE = "activity_prizetickinputchoose";
    public static final String ACTIVITY_PRIZETICKINPUTPLATSTOREACCOUNTRECORD = "activity_prizetickinputplatstoreaccountrecord";
    /**
     * This key lacks the activity_ prefix that its plat-store sibling
     * activity_prizetickinputplatstoreaccountrecord has. The two open
     * PrizeTickInputAccountRecordActivity and PrizeTickInputPlatStoreAccountRecordActivity
     * respectively.
     */
    public static final String ACTIVITY_PRIZETICKINPUTACCOUNTRECORD = "prizetickinputaccountrecord";

    /**
     * Fills the supplied map with one put per registration and never reads, removes or clears
     * entries, so keys placed by other code stay in place. Map.put replaces any earlier value for
     * the same key: if two constants ever shared the same text, the class put later here would win
     * and the earlier screen could no longer be reached by key. Every key put here is currently
     * distinct, so the order of the puts does not change which class a key resolves to. The
     * Class<? extends Activity> value type means only Activity subclasses compile as targets.
     */
    @Override
    public void init(Map<String, Class<? extends Activity>> map) {
        // Registrations for classes from the gamerecord, coinpay and cloundscore module packages
        // come first. Their keys do not overlap the ui-package keys below, so moving this block
        // changes no lookup.
        map.put(ACTIVITY_PRIZETICKINPUTACCOUNTRECORD, PrizeTickInputAccountRecordActivity.class);
        map.put(ACTIVITY_PRIZETICKINPUTPLATSTOREACCOUNTRECORD, PrizeTickInputPlatStoreAccountRecordActivity.class);
        map.put(ACTIVITY_PRIZETICKINPUTCHOOSE, PrizeTickInputChooseActivity.class);
        map.put(ACTIVITY_GAMESORTNAME, GameSortNameActivity.class);
        map.put(ACTIVITY_GAMESORT, GameSortActivity.class);
        map.put(ACTIVITY_GAMERECORDDETAIL, GameRecordDetailActivity.class);
        map.put(ACTIVITY_FIGHTRECORDDETAIL, FightRecordDetailActivity.class);
        map.put(ACTIVITY_DISCOVER_QR_SCAN, DiscoverQRScanActivity.class);
        // The coin-pay flow has its own keys for the pay screen, the result-back screen, the
        // success screen, machine status, local coin giving and a dedicated QR scanner, each bound
        // to a distinct class in the coinpay module.
        map.put(ACTIVITY_COINPAY, CoinPayActivity.class);
        map.put(ACTIVITY_COINPAYRESULTBACK, CoinPayResultBackActivity.class);
        map.put(ACTIVITY_COINPAYSUCCESS, CoinPaySuccessActivity.class);
        map.put(ACTIVITY_MACHINESTATUS, MachineStatusActivity.class);
        map.put(ACTIVITY_LOCALGIVECOIN, LocalGiveCoinActvity.class);
        map.put(ACTIVITY_COINPAYQRSCAN, CoinPayQRScanActivity.class);
        map.put(ACTIVITY_TICKEYTOSCORE,TickeyToScoreActivity.class);
        map.put(ACTIVITY_CLOUNDSCORE, CloundScoreActvivity.class);
        map.put(ACTIVITY_CLOUNDSCOREDETAIL, CloundScoreDetailActvivity.class);
        // ACTIVITY_XMAIN opens XMainActivity from the cloundscore module, which is a different
        // class from the MainActivity registered under the key main below.
        map.put(ACTIVITY_XMAIN, XMainActivity.class);
        map.put(ACTIVITY_BASE_WEB, BaseWebActivity.class);

        // Screens from the cc.galdavio.youyitong.ui package are registered from here to the end of
        // the method.
        map.put(ACTIVITY_MAIN, MainActivity.class);
        map.put(ACTIVITY_BOOT_AD, LaunchAdActivity.class);
        map.put(ACTIVITY_QR_SCAN, QRScanActivity.class);
        map.put(ACTIVITY_CHANGE_CITY, ChangeCityActivity.class);
        map.put(ACTIVITY_LOGIN, LoginActivity.class);
        map.put(ACTIVITY_ACCOUNT_MANAGER, AccountManagerActivity.class);
        // search opens the general SearchActivity; the store, machine and information result
        // screens each have their own key further down.
        map.put(ACTIVITY_SEARCH, SearchActivity.class);
        map.put(ACTIVITY_NEAR_ACTIVITY, NearActivityActivity.class);
        map.put(ACTIVITY_TASK, TaskActivity.class);
        map.put(ACTIVITY_INVITE_FRIEND, InviteFriendActivity.class);
        map.put(ACTIVITY_SHAKE, ShakeActivity.class);
        map.put(ACTIVITY_STORE_DETAIL, StoreDetailActivity.class);
        map.put(ACTIVITY_ACTIVITY_INFORMATION, ActivityInformationActivity.class);
        map.put(ACTIVITY_ACTIVITY_INFORMATION_DETAIL, ActivityInfomationDetailActivity.class);
        map.put(ACTIVITY_MACHINE_DETAIL, MachineDetailActivity.class);
        map.put(ACTIVITY_MY_INTEGRAL, MyIntegralActivity.class);
        map.put(ACTIVITY_MY_COIN, MyCoinActivity.class);
        map.put(ACTIVITY_MY_COUPON, MyCouponActivity.class);


        map.put(ACTIVITY_COLLECT, MyCollectStoreActivity.class);
        map.put(ACTIVITY_MY_MEMBER_CARD, MyMemberCardActivity.class);
        map.put(ACTIVITY_MY_PACKAGE, MyPackageActivity.class);
        map.put(ACTIVITY_Machine, MachineActivity.class);
        map.put(ACTIVITY_MYMESSAGE, MymessageActivity.class);
        map.put(ACTIVITY_MESSAGE_DETAIL, MessageDetailActivity.class);
        map.put(ACTIVITY_SETTING, SettingActivity.class);
        map.put(ACTIVITY_FEEDBACK, FeedBackActivity.class);
        map.put(ACTIVITY_COIN_RECHARGE, CoinRechargeActivity.class);
        map.put(ACTIVITY_MEMBER_CARD_DETAIL, MemberCardDetailActivity.class);
        map.put(ACTIVITY_MEMBER_CARK_PACKAGE, MemberCarkPackageActivity.class);

        // member_card_package opens MemberCarkPackageActivity, but its detail key
        // member_card_package_detail opens MemberPackageDetailActivity, and member_package_order
        // opens MemberPackageOrderActivity. Keys and class names follow no single pattern, so read
        // this table rather than inferring one from the other.
        map.put(ACTIVITY_MEMBER_CARK_PACKAGE_DETAIL, MemberPackageDetailActivity.class);
        // MemberCarkRecord has no Activity suffix, yet the map's value type requires it to be an
        // Activity subclass for this line to compile.
        map.put(ACTIVITY_MEMBER_CARK_RECORD, MemberCarkRecord.class);
        map.put(ACTIVITY_ALTER_NAME, AlterNameActivity.class);
        map.put(ACTIVITY_ALTER_MOBILE, AlterMobileActivity.class);
        // Three password keys exist: update_password_sms opens AlterPasswordActivity,
        // update_password opens AlterSettingPasswordActivity, and set_password opens
        // SettingPasswordActivity. Only the sms suffix tells the first two keys apart.
        map.put(ACTIVITY_ALTER_PASSWORD, AlterPasswordActivity.class);
        map.put(ACTIVITY_SETTING_PASSWORD, SettingPasswordActivity.class);
        map.put(ACTIVITY_MAPS_NAV, MapsNavActivity.class);
        map.put(ACTIVITY_ALTER_SETTING_PASSWORD, AlterSettingPasswordActivity.class);
        map.put(ACTIVITY_STORE_MACHINE, StoreMachineActivity.class);

        map.put(ACTIVITY_COUPON_DETAIL, CouponDetialActivity.class);
        map.put(ACTIVITY_PACKAGE_DETAIL, PackageDetailActivity.class);
        map.put(ACTIVITY_CONFIRM_ORDER, ConfirmOrderActivity.class);
        map.put(ACTIVITY_STORE_PHOTO, StorePhotoActivity.class);
        map.put(ACTIVITY_DEDUCTION_INTEGRAL, DeductionIntegralActivity.class);
        map.put(ACTIVITY_PAYMENT, PaymentActivity.class);
        map.put(ACTIVITY_CHOOSE_CASH_COUPON, ChooseCashCouponActivity.class);
        map.put(ACTIVITY_CHOOSE_DISCOUPON_COUPON, ChooseDiscountCouponActivity.class);
        map.put(ACTIVITY_MORECOUPON, MoreCouponActivity.class);
        map.put(ACTIVITY_ADD_MEMBER_CARK, AddMemberCardActivity.class);
        map.put(ACTIVITY_CHOOSE_STORE, ChooseStoreActivity.class);
        map.put(ACTIVITY_ACTIVITY_DETAIL, ActivityDetailActivity.class);
        map.put(ACTIVITY_INTEGRAL_ROLLOFF, IntegralRollOffActivity.class);
        map.put(ACTIVITY_LOTTERY_TICKET_ROOLOFF, LotteryTicketRollOffAvtivity.class);
        map.put(ACTIVITY_MEMBER_PACKAGE_ORDER, MemberPackageOrderActivity.class);
        map.put(ACTIVITY_PAYMENT_SUCCESS, PaySuccessActivity.class);
        map.put(ACTIVITY_PAYMENT_FAILURE, PayFailureActivity.class);
        map.put(ACTIVITY_PHOTO_BROWS, PhotoBrowsActivity.class);
        map.put(ACTIVITY_WEB_DETAIL, WebDetailActivity.class);
        map.put(ACTIVITY_CASH_CODE, CashCodeActivity.class);

        // The three search-result keys keep the resutl spelling found in their class names, so
        // search_store_result written the usual way would not match SearchStoreResutlActivity.
        map.put(ACTIVITY_SEARCH_STORE_RESUTL, SearchStoreResutlActivity.class);
        map.put(ACTIVITY_SEARVH_MACHINE_RESUTL, SearchMachineResutlActivity.class);
        map.put(ACTIVITY_SEARCH_INFORMATION_RESUTL, SearchInformationResutlActivity.class);
        map.put(ACTIVITY_STORE_APPLY, StoreApplyActivity.class);
        map.put(ACTIVITY_VR_MACHINE_DETAIL, VRMachineDetailActivity.class);
        map.put(ACTIVITY_MY_VR, MyVRGameActivity.class);
        map.put(ACTIVITY_START_GAME, StartVRGameActivity.class);
        // vr_order opens VROrderDetailActivity and vr_pay_vrgame opens PayVRGameActivity. Together
        // with vr_machine_detail, my_vr, start_game and vr_game_detail, these keys reach the six
        // registered classes with VR in their names.
        map.put(ACTIVITY_VR_ORDER, VROrderDetailActivity.class);
        map.put(ACTIVITY_PAY_VRGAME, PayVRGameActivity.class);
        map.put(ACTIVITY_STORE_COUPON, StoreCouponActivity.class);
        map.put(ACTIVITY_STORE_PACKAGE, StorePackageActivity.class);
        map.put(ACTIVITY_GAME_CENTER, GameCenterActivity.class);
        map.put(ACTIVITY_WEB_MALL, WebMallActivity.class);

        // vr_game_detail is registered last, apart from the other VR keys; since no other entry
        // shares its text, its position has no effect on lookups.
        map.put(ACTIVITY_VR_GAME_DETAIL, VRGameDetailActivity.class);
    }
}
