/*
 * Drives the lottery pages under Robolectric: smashing an egg for points, listing won prizes,
 * showing a prize's exchange QR code and entering a delivery address. Each test uses a
 * StandInServer created in setUp with user 1 logged in and store 1 chosen. start records
 * controllers for tearDown to pause, stop and destroy before the server stops. Results are read
 * from the UI, from toasts and from server.world(), with await wherever a server reply has to
 * arrive first.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.manager.AreaManager;

import org.droidparts.inner.reader.DependencyReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.OldTestKit.settle;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static cc.galdavio.youyitong.ui.OldStoresTest.row;
import static org.junit.Assert.assertEquals;

/** The older version's lottery: the smashed-egg game of store 1 and the prizes (user 1 小明, 860 points). */
@RunWith(RobolectricTestRunner.class)
public class OldLotteryTest {

    /**
     * Created in setUp and stopped in tearDown, so point balances are checked against a server
     * this test alone has used.
     */
    private StandInServer server;
    /**
     * Controllers of every screen opened through start, unwound in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server has to exist before login and store selection, which both take it.
        server = HomeTestKit.server();
        OldTestKit.dependencies();
        HomeTestKit.login(server, 1);
        OldTestKit.store(server, 1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * setup runs create, start and resume, so the activity has issued its first requests on
     * return.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anEggsPrizeJoinsMyPrizesAndIsExchangedByItsQrCode() throws Exception {
        LotteryActivity lottery = start(LotteryActivity.class, new Intent());
        assertEquals("星河电玩城（天河店）", text(lottery, R.id.tv_store_name));
        lottery.findViewById(R.id.btn_smash_egg).performClick();
        SmashedEggActivity eggs = start(SmashedEggActivity.class, next(lottery));
        // Both egg 1's price and the store points have to load before the smash, so the wait
        // covers both.
        await(() -> "50积分".equals(text(eggs, R.id.tv_egg1)) && "860".equals(text(eggs, R.id.tv_store_integral)));
        eggs.findViewById(R.id.iv_egg1).performClick();
        // The winning page is launched from the intent that the egg tap started.
        EggWinningActivity won = start(EggWinningActivity.class, next(eggs));
        assertEquals("本次消耗50积分", text(won, R.id.tv_use_scores));
        LinearLayout prizes = won.findViewById(R.id.prizes_panel);
        assertEquals("游戏币 5 枚", ((TextView) prizes.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Smashing egg 1 costs 50 points: 860 − 50 = 810 on the server.
        assertEquals(810, server.world().userById(1).score);

        won.findViewById(R.id.btn_my_lottery).performClick();
        MyLotteryActivity mine = start(MyLotteryActivity.class, next(won));
        AbsListView list = mine.findViewById(R.id.list_view);
        // The list is polled until an adapter with two prize rows is attached; row 0 is the prize
        // just won.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("游戏币 5 枚", row(list, 0, R.id.tv_title));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_exchange).performClick();
        Intent qr = next(null);
        // The exchange intent marks the QR code as a prize through EXTRA_TYPE.
        assertEquals(ExchangeQRCodeActivity.TYPE_PRIZE, qr.getIntExtra(ExchangeQRCodeActivity.EXTRA_TYPE, 0));
        ExchangeQRCodeActivity code = start(ExchangeQRCodeActivity.class, qr);
        // The QR image appears only once the page's data has arrived, so its drawable is polled.
        await(() -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void emptyEggsTooFewPointsAndABadMobileShowTheirMessages() throws Exception {
        SmashedEggActivity eggs = start(SmashedEggActivity.class, SmashedEggActivity.getStoreIntent(RuntimeEnvironment.getApplication()));
        await(() -> "500积分".equals(text(eggs, R.id.tv_egg4)));
        // Egg 4 costs 500, within user 1's 860 points, so the refusal is about prize stock and not
        // points.
        eggs.findViewById(R.id.iv_egg4).performClick();
        await(() -> "奖品数不够".equals(toast()));

        PlatformLotteryAddressActivity address = start(PlatformLotteryAddressActivity.class,
                PlatformLotteryAddressActivity.getIntent(RuntimeEnvironment.getApplication(), "P1002"));
        settle(); // the saved address the page loads would overwrite what is typed before it comes
        ((EditText) address.findViewById(R.id.edt_consignee)).setText("小明");
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("12345");
        ((EditText) address.findViewById(R.id.edt_address)).setText("天河路 1 号");
        // AreaManager is read from the dependency container so the test can wait until both
        // provinces have loaded before opening the area picker.
        AreaManager areas = DependencyReader.readVal(AppContext.getInstance(), AreaManager.class);
        await(() -> areas.getProvinces().size() == 2);
        address.findViewById(R.id.tv_area).performClick();
        // Confirming the picker without changing it accepts its default area selection.
        address.findViewById(R.id.btn_confirm).performClick();
        address.findViewById(R.id.btn_commit).performClick();
        // With an area chosen, the five-digit mobile "12345" is rejected with "手机号有误".
        await(() -> "手机号有误".equals(toast()));
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("13800000001");
        address.findViewById(R.id.btn_commit).performClick();
        await(() -> "提交成功".equals(toast()));

        // Logging in as user 2 swaps the session under the still-open egg page, so the next smash
        // is judged on user 2's store points.
        HomeTestKit.login(server, 2);
        eggs.findViewById(R.id.iv_egg1).performClick();
        await(() -> "门店积分不足".equals(toast()));
    }
}
