/*
 * Builds the table that maps route key strings to the Activity classes they open, covering the
 * cloud-score, coin-pay and game-record modules as well as the main ui package. Loading the class
 * runs its static block, which hands a new instance to Router.register; init then receives a map
 * and fills it with one entry per screen. The helper classes in this package pass these same key
 * strings to their ActivityHelper constructors, so a key changed here must also change in the
 * matching helper.
 */
package com.rallaria.router;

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
import cc.galdavio.youyitong.module.gamerecord.ui.activity.FightRecordGroupDetailActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameRecordDetailActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameSortActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.GameSortNameActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputAccountRecordActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputChooseActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.PrizeTickInputPlatStoreAccountRecordActivity;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.TickeyToScoreActivity;
import cc.galdavio.youyitong.ui.AboutActivity;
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

import java.util.Map;

/**
 * Holds no fields of its own; everything it produces is written into the map argument passed to
 * init.
 */
public class AptRouterInitializer implements RouterInitializer {

    static {
        // Runs once per class loader, when the class is first initialized, for example by
        // Class.forName or by creating an instance; naming the type in an import does not trigger
        // it. The instance created here does not re-enter this block, because the JVM already
        // treats the class as being initialized on the current thread.
        Router.register(new AptRouterInitializer());
    }

    @Override
    public void init(Map<String, Class<? extends Activity>> routerMap){
        // Cloud-score and coin-pay screens use upper-case keys prefixed ACTIVITY_. The game-record
        // screens below mix upper-case, bare lower-case and activity_-prefixed forms, and nothing
        // here normalizes them, so callers must use each key exactly as written.
        routerMap.put("ACTIVITY_CLOUNDSCORE", CloundScoreActvivity.class);
        routerMap.put("ACTIVITY_CLOUNDSCOREDETAIL", CloundScoreDetailActvivity.class);
        routerMap.put("ACTIVITY_XMAIN", XMainActivity.class);
        routerMap.put("ACTIVITY_COINPAY", CoinPayActivity.class);
        routerMap.put("ACTIVITY_COINPAYQRSCAN", CoinPayQRScanActivity.class);
        routerMap.put("ACTIVITY_COINPAYRESULTBACK", CoinPayResultBackActivity.class);
        routerMap.put("ACTIVITY_COINPAYSUCCESS", CoinPaySuccessActivity.class);
        routerMap.put("ACTIVITY_LOCALGIVECOIN", LocalGiveCoinActvity.class);
        routerMap.put("ACTIVITY_MACHINESTATUS", MachineStatusActivity.class);
        routerMap.put("ACTIVITY_DISCOVER_QR_SCAN", DiscoverQRScanActivity.class);
        // The fight-record and game-record detail screens use upper-case keys with no prefix, for
        // example "FIGHTRECORDDETAIL" for FightRecordDetailActivity, and their helpers pass the
        // same strings.
        routerMap.put("FIGHTRECORDDETAIL", FightRecordDetailActivity.class);
        routerMap.put("FIGHTRECORDGROUPDETAIL", FightRecordGroupDetailActivity.class);
        routerMap.put("GAMERECORDDETAIL", GameRecordDetailActivity.class);
        // A lookup for "gamesort" returns GameSortActivity and never GameSortNameActivity, because
        // map keys match whole strings, not prefixes.
        routerMap.put("gamesort", GameSortActivity.class);
        routerMap.put("gamesortname", GameSortNameActivity.class);
        routerMap.put("prizetickinputaccountrecord", PrizeTickInputAccountRecordActivity.class);
        // Two prize-ticket screens carry an activity_ prefix while "prizetickinputaccountrecord"
        // above does not, so no rule can add or strip the prefix when building a key.
        routerMap.put("activity_prizetickinputchoose", PrizeTickInputChooseActivity.class);
        routerMap.put("activity_prizetickinputplatstoreaccountrecord", PrizeTickInputPlatStoreAccountRecordActivity.class);
        routerMap.put("activity_tickeytoscore", TickeyToScoreActivity.class);
        // From here the main ui package uses lower-case snake-case keys, many of which do not
        // follow the class name, so trace a route by its key rather than by its class.
        routerMap.put("about", AboutActivity.class);
        routerMap.put("account_manager", AccountManagerActivity.class);
        routerMap.put("activity_detail", ActivityDetailActivity.class);
        // The key words differ from the class names here: "store_information_detail" opens
        // ActivityInfomationDetailActivity and "store_information" opens
        // ActivityInformationActivity.
        routerMap.put("store_information_detail", ActivityInfomationDetailActivity.class);
        routerMap.put("store_information", ActivityInformationActivity.class);
        routerMap.put("add_member_cark", AddMemberCardActivity.class);
        routerMap.put("update_mobile", AlterMobileActivity.class);
        routerMap.put("update_nick_name", AlterNameActivity.class);
        // "update_password_sms" opens AlterPasswordActivity and "update_password" opens
        // AlterSettingPasswordActivity, while "set_password" further down opens
        // SettingPasswordActivity.
        routerMap.put("update_password_sms", AlterPasswordActivity.class);
        routerMap.put("update_password", AlterSettingPasswordActivity.class);
        // "base_we" is the exact key BaseWebActivityHelper passes to its constructor;
        // BaseWebActivity is the only class here imported from the ui.base package.
        routerMap.put("base_we", BaseWebActivity.class);
        routerMap.put("cash_code", CashCodeActivity.class);
        routerMap.put("change_city", ChangeCityActivity.class);
        routerMap.put("choose_cash_coupon", ChooseCashCouponActivity.class);
        routerMap.put("choose_discoupon_coupon", ChooseDiscountCouponActivity.class);
        routerMap.put("choose_store", ChooseStoreActivity.class);
        routerMap.put("coin_recharge", CoinRechargeActivity.class);
        routerMap.put("confirm_order", ConfirmOrderActivity.class);
        routerMap.put("coupon_detail", CouponDetialActivity.class);
        // "integral_discount" opens DeductionIntegralActivity, the same key
        // DeductionIntegralActivityHelper uses.
        routerMap.put("integral_discount", DeductionIntegralActivity.class);
        routerMap.put("feedback", FeedBackActivity.class);
        routerMap.put("game_center", GameCenterActivity.class);
        routerMap.put("integral_rolloff", IntegralRollOffActivity.class);
        routerMap.put("invite_friend", InviteFriendActivity.class);
        // "boot_ad" opens LaunchAdActivity, matching the key in LaunchAdActivityHelper.
        routerMap.put("boot_ad", LaunchAdActivity.class);
        routerMap.put("login", LoginActivity.class);
        routerMap.put("lottery_tichet_rolloff", LotteryTicketRollOffAvtivity.class);
        // "arcade_area" opens MachineActivity; the other machine screens are under
        // "machine_detail" and "store_machine".
        routerMap.put("arcade_area", MachineActivity.class);
        routerMap.put("machine_detail", MachineDetailActivity.class);
        routerMap.put("main", MainActivity.class);
        routerMap.put("maps_nav", MapsNavActivity.class);
        routerMap.put("member_card_detail", MemberCardDetailActivity.class);
        routerMap.put("member_card_package", MemberCarkPackageActivity.class);
        // MemberCarkRecord is registered under "member_card_buy_record"; the key and class name
        // differ.
        routerMap.put("member_card_buy_record", MemberCarkRecord.class);
        routerMap.put("member_card_package_detail", MemberPackageDetailActivity.class);
        routerMap.put("member_package_order", MemberPackageOrderActivity.class);
        routerMap.put("message_detail", MessageDetailActivity.class);
        routerMap.put("more_coupon", MoreCouponActivity.class);
        routerMap.put("my_coin", MyCoinActivity.class);
        routerMap.put("my_collect", MyCollectStoreActivity.class);
        routerMap.put("my_coupon", MyCouponActivity.class);
        // Keys such as "my_intefral", "lottery_tichet_rolloff" and "choose_discoupon_coupon" must
        // be used with exactly these letters, since any other spelling is a different key.
        routerMap.put("my_intefral", MyIntegralActivity.class);
        routerMap.put("my_member_card", MyMemberCardActivity.class);
        // "message_center" maps to MymessageActivity even though it sits among the my_ keys.
        routerMap.put("message_center", MymessageActivity.class);
        routerMap.put("my_package", MyPackageActivity.class);
        routerMap.put("my_vr", MyVRGameActivity.class);
        routerMap.put("near_activity", NearActivityActivity.class);
        routerMap.put("package_detail", PackageDetailActivity.class);
        routerMap.put("payment_failure", PayFailureActivity.class);
        // The three payment screens use different word orders: "payment_failure", "order_payment"
        // and "payment_success".
        routerMap.put("order_payment", PaymentActivity.class);
        routerMap.put("payment_success", PaySuccessActivity.class);
        routerMap.put("vr_pay_vrgame", PayVRGameActivity.class);
        routerMap.put("photo_brows", PhotoBrowsActivity.class);
        routerMap.put("qr_scan", QRScanActivity.class);
        routerMap.put("search", SearchActivity.class);
        routerMap.put("search_information_resutl", SearchInformationResutlActivity.class);
        routerMap.put("search_machine_resutl", SearchMachineResutlActivity.class);
        routerMap.put("search_store_resutl", SearchStoreResutlActivity.class);
        routerMap.put("setting", SettingActivity.class);
        routerMap.put("set_password", SettingPasswordActivity.class);
        routerMap.put("shake", ShakeActivity.class);
        routerMap.put("start_game", StartVRGameActivity.class);
        routerMap.put("store_apply", StoreApplyActivity.class);
        routerMap.put("store_coupon", StoreCouponActivity.class);
        routerMap.put("store_detail", StoreDetailActivity.class);
        routerMap.put("store_machine", StoreMachineActivity.class);
        routerMap.put("store_package", StorePackageActivity.class);
        routerMap.put("store_gallery", StorePhotoActivity.class);
        routerMap.put("task", TaskActivity.class);

        routerMap.put("vr_game_detail", VRGameDetailActivity.class);
        routerMap.put("vr_machine_detail", VRMachineDetailActivity.class);
        // "vr_order" opens VROrderDetailActivity; the VR pay and start screens are registered
        // above as "vr_pay_vrgame" and "start_game".
        routerMap.put("vr_order", VROrderDetailActivity.class);
        routerMap.put("web_detail", WebDetailActivity.class);
        routerMap.put("web_mall", WebMallActivity.class);
    }
}
