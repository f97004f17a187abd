/*
 * Checks the game-record, ranking, match, QR-join and prize-ticket screens under Robolectric
 * against a StandInServer started per test. UserCenter is given user id 1 and a token directly,
 * with no login request. The static helpers are shared across tests. waitFor advances real time
 * and the main looper together until a condition holds; row lays a RecyclerView out so a position
 * has a view; tap sends a real touch; click runs the looper after a ButterKnife click; next pops a
 * started intent and checks its screen. Each test builds a screen from an intent, waits for it to
 * load and asserts its texts, then follows the intents it starts or changes server data and
 * watches the screen refresh.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.ConnectNetModelFragment;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.ScoringSoftFragment;
import cc.galdavio.youyitong.module.gamerecord.ui.fragment.ScoringTypeSortFragment;
import cc.galdavio.youyitong.module.receiver.RuanjieJPushReceiver;
import cc.galdavio.youyitong.ui.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game records, rankings, matches, prize tickets: each screen against the stand-in server, logged in
 * as user 1 (小明); the screens they open are checked by the class their route opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRecordsTest {

    /**
     * Started fresh in setUp and stopped in tearDown; tests also edit its world to change what
     * later requests return.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // ButterKnife's click listeners ignore clicks until a posted runnable enables them again;
        // a runnable posted in an earlier test never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // setBoolean with a null target writes the static field, so clicks are taken again by
        // every ButterKnife listener at once.
        enabled.setBoolean(null, true);
        // The host must be set before any screen loads; user 1 and token t1 are set directly, so
        // no login request is made.
        UserCenter.getInstance().setHost(server.baseUrl());
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1);
        UserCenter.getInstance().setUserInfo(user);
        UserCenter.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the user set in setUp or switched by a test, so none is left behind after the
        // server stops.
        UserCenter.getInstance().logout();
    }

    /**
     * Polls up to 250 times, each time sleeping 20 ms of real time for background requests and
     * moving the looper clock 20 ms, so a condition gets about 5 seconds of each; it checks once
     * more at the end and fails with "timed out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the clock moves too, so layout passes (frames) run
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Reads the text view of the app's own toast layout; before any toast is shown
        // getLatestToast is null, which is why callers inside waitFor guard it first.
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_message);
    }

    /** The row of a RecyclerView for the adapter position, laid out. */
    public static View row(RecyclerView rv, int position) {
        // Measuring at an exact 1080 px width and at most 4000 px height, then laying out, creates
        // the view holders; a position outside that height has no holder, and the itemView call
        // then fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a child view of a RecyclerView row (what SimpleClickListener reads). */
    static void tap(RecyclerView rv, View child) {
        // Finds the child's centre in the RecyclerView's own coordinates, e.g. a 200×100 child at
        // window (40, 300) in a list at (0, 200) is tapped at (140, 150).
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f, y = at[1] - origin[1] + child.getHeight() / 2f;
        // Both events share down time t and the UP comes 50 ms later at the same point, so touch
        // listeners see a short tap, a path that performClick skips.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click on a view bound by ButterKnife, which takes the next click only after the looper ran. */
    static void click(View v) {
        v.performClick();
        // Idling also runs whatever else the click posted, so tests can read a toast or dialog
        // right after.
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity a, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent from the queue, so successive calls check
        // successive screens; if nothing was started the intent is null and the call fails.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gameSortListsTheUsersRecordsAndTheModels() throws Exception {
        GameSortActivity a = Robolectric.buildActivity(GameSortActivity.class).setup().get();
        ListView records = a.findViewById(R.id.lv_gamerecord), models = a.findViewById(R.id.lv_machinetypesort);
        waitFor(() -> records.getAdapter() != null && models.getAdapter() != null);
        // 6 records of user 1, newest first, with header and footer; all on one page
        assertEquals(6 + 2, records.getAdapter().getCount());
        // Position 0 is the header, so 1 and 2 are the two newest records: a plain record (101)
        // and a match record (102, ranked 2).
        View first = records.getAdapter().getView(1, null, records), match = records.getAdapter().getView(2, null, records);
        assertEquals("星河电玩城（天河店）(极速赛车)", text(first, R.id.tv_store_name));
        assertEquals("35", text(first, R.id.tv_ticket_num));
        assertEquals("2", text(match, R.id.tv_Ranking));
        assertEquals("没有更多了", text(a.findViewById(android.R.id.content), R.id.tv_more));
        // The match record opens the match detail with its ranking and the plain record opens the
        // record detail, so the record's kind picks the screen.
        match.findViewById(R.id.tv_check_gamerecord).performClick();
        Intent fight = next(a, FightRecordDetailActivity.class);
        assertEquals(102, fight.getIntExtra("game_log_id", 0));
        assertEquals(2, fight.getIntExtra("Ranking", 0));
        first.findViewById(R.id.tv_check_gamerecord).performClick();
        assertEquals(101, next(a, GameRecordDetailActivity.class).getIntExtra("game_log_id", 0));
        // the models that have records, the most played first
        assertEquals(4 + 2, models.getAdapter().getCount());
        // Position 2, after the header, is the second model; its ranking card opens the model
        // ranking screen keyed by the model code.
        View model = models.getAdapter().getView(2, null, models);
        assertEquals("竞技对战台", text(model, R.id.tv_model_name));
        model.findViewById(R.id.cv_ranking).performClick();
        assertEquals("M-ARENA", next(a, GameSortNameActivity.class).getStringExtra("model"));
    }

    @Test
    public void modelRankingsSingleMatchesAndTickets() throws Exception {
        // Built from an intent carrying the same model code the ranking card passes.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GameSortNameActivity.class).putExtra("model", "M-ARENA");
        GameSortNameActivity a = Robolectric.buildActivity(GameSortNameActivity.class, in).setup().get();
        ConnectNetModelFragment matches = fragment(a, ConnectNetModelFragment.class);
        RecyclerView rv = matches.getView().findViewById(R.id.swipe_target);
        // The match list fills asynchronously, so its rows are read only once the adapter reports
        // three.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("2", text(row(rv, 0), R.id.tv_Ranking));
        assertEquals("50", text(row(rv, 1), R.id.tv_ticket_num));
        // Row 1 is match 103, where user 1 ranked 1; its link passes both values to the match
        // detail.
        row(rv, 1).findViewById(R.id.tv_saw_gamerecord).performClick();
        Intent fight = next(a, FightRecordDetailActivity.class);
        assertEquals(103, fight.getIntExtra("game_log_id", 0));
        assertEquals(1, fight.getIntExtra("Ranking", 0));

        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling lets the pager create the third tab's fragment before it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment tickets = fragment(a, ScoringSoftFragment.class);
        // Page 0 is the child with DATE_TYPE 1; its list of other players fills with four rows.
        ScoringTypeSortFragment day = fragment(tickets, 0);
        RecyclerView others = day.getView().findViewById(R.id.recycler_view_other);
        waitFor(() -> others.getAdapter().getItemCount() == 4);
        assertEquals("阿华", text(row(others, 0), R.id.tv_username));
        assertEquals("80", text(row(others, 0), R.id.tv_item_ticket_num));
        // the last 90 days count three matches
        tickets.getView().findViewById(R.id.btn_tmonth).performClick();
        // After that button, page 3 is the child with DATE_TYPE 4; user 1's own row then shows
        // rank 2 with 140 tickets.
        ScoringTypeSortFragment quarter = fragment(tickets, 3);
        RecyclerView mine = quarter.getView().findViewById(R.id.recycler_view_mine);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("No.2", text(row(mine, 0), R.id.tv_sortnumber));
        assertEquals("140", text(row(mine, 0), R.id.tv_item_ticket_num));
    }

    /**
     * Returns the first fragment of the type among the activity's fragments; if there is none it
     * throws an AssertionError naming the class.
     */
    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The page of a ScoringSoftFragment's pager, once its view is made. */
    static ScoringTypeSortFragment fragment(Fragment soft, int page) throws Exception {
        // Waits until both the fragment and its view exist, because callers read lists from the
        // view at once.
        waitFor(() -> page(soft, page) != null && page(soft, page).getView() != null);
        return page(soft, page);
    }

    static ScoringTypeSortFragment page(Fragment soft, int page) {
        for (Fragment f : soft.getChildFragmentManager().getFragments()) {
            // Pages are told apart by DATE_TYPE, which is the page index plus one: page 0 has 1
            // and page 3 has 4.
            if (f.getArguments().getInt("DATE_TYPE") == page + 1) {
                return (ScoringTypeSortFragment) f;
            }
        }
        // Null means the pager has not made that page yet, so waitFor tries again.
        return null;
    }

    @Test
    public void recordDetailAndItsSharePopup() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GameRecordDetailActivity.class).putExtra("game_log_id", 101);
        GameRecordDetailActivity a = Robolectric.buildActivity(GameRecordDetailActivity.class, in).setup().get();
        // The detail loads asynchronously; the ticket count showing 35 marks it as loaded.
        waitFor(() -> text(a.findViewById(R.id.main), R.id.tv_ticket_num).contains("35"));
        assertEquals("游戏机型：极速赛车", text(a.findViewById(R.id.main), R.id.tv_gamemachinetype));
        assertEquals("门店地址：天河路 100 号 3 楼", text(a.findViewById(R.id.main), R.id.tv_store_address));
        // A plain record hides the ranking, unlike the match detail.
        assertEquals(View.GONE, a.findViewById(R.id.tv_Ranking).getVisibility());
        ((ViewGroup) a.findViewById(R.id.ll_toolbar_menu)).getChildAt(0).performClick();
        // The first toolbar menu item opens the share popup, taken from the application shadow as
        // the newest popup window.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        RecyclerView platforms = share.getContentView().findViewById(R.id.recycler_view);
        assertEquals(4, platforms.getAdapter().getItemCount());
        assertEquals("朋友圈", text(row(platforms, 1), R.id.tv_name));
        // a platform tap shares through the share stand-in and closes the popup; the user sees its answer
        tap(platforms, row(platforms, 1));
        // The looper must run for the share answer to arrive and the popup to close before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(share.isShowing());
        assertEquals("分享服务不可用", toast());
    }

    @Test
    public void matchDetailShowsPlayersOrTwoTeams() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FightRecordDetailActivity.class)
                .putExtra("game_log_id", 102).putExtra("Ranking", 2);
        // Match 102 with Ranking 2 is a single match: four players, and the user's own row shown
        // as No.2.
        FightRecordDetailActivity single = Robolectric.buildActivity(FightRecordDetailActivity.class, in).setup().get();
        RecyclerView players = single.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter().getItemCount() == 4);
        View mine = single.findViewById(R.id.layout_item_scoringtypesort);
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals("No.2", text(mine, R.id.tv_sortnumber));
        assertEquals("赛程：周赛 第3轮", text(single.findViewById(android.R.id.content), R.id.tv_fightname));

        in = new Intent(RuntimeEnvironment.getApplication(), FightRecordDetailActivity.class).putExtra("game_log_id", 103);
        // Match 103 is a team match: its players are split into a red list and a blue list, and
        // the own-rank row is hidden.
        FightRecordDetailActivity teams = Robolectric.buildActivity(FightRecordDetailActivity.class, in).setup().get();
        RecyclerView red = teams.findViewById(R.id.recycler_view), blue = teams.findViewById(R.id.rv_group2);
        waitFor(() -> blue.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, teams.findViewById(R.id.layout_item_scoringtypesort).getVisibility());
        // Row 0 of each team list is the team header (name, total, ranking), and players follow,
        // so row 2 holds the second player.
        assertEquals("红队", text(row(red, 0), R.id.tv_teamname));
        assertEquals("总分：80", text(row(red, 0), R.id.tv_allScore));
        assertEquals("路人甲", text(row(red, 2), R.id.tv_username));
        assertEquals("排名：2", text(row(blue, 0), R.id.tv_teamRanking));

        // the group variant, under its own key, ranks the same match's players one by one
        in = new Intent(RuntimeEnvironment.getApplication(), FightRecordGroupDetailActivity.class).putExtra("game_log_id", 103);
        // The same match 103 ranked as one list of four players, with user 1 as No.1, in line with
        // the ranking 1 in the model list.
        FightRecordGroupDetailActivity group = Robolectric.buildActivity(FightRecordGroupDetailActivity.class, in).setup().get();
        RecyclerView all = group.findViewById(R.id.recycler_view);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        assertEquals("No.1", text(group.findViewById(R.id.layout_item_scoringtypesort), R.id.tv_sortnumber));
    }

    @Test
    public void scanJoinsAMatchOrShowsWhyNot() throws Exception {
        DiscoverQRScanActivity a = Robolectric.buildActivity(DiscoverQRScanActivity.class).setup().get();
        // Joining asks the server, so the screen finishes only after the reply; waiting on
        // isFinishing also waits for the toast.
        a.handleResult(new Result("http://qr.example/join?gn=2&sn=SN1003", null, null, BarcodeFormat.QR_CODE));
        waitFor(a::isFinishing);
        assertEquals("加入比赛成功：竞技对战台 2 号位", toast());
        // the seat is taken now: the server's reason is shown
        UserInfoEntity other = new UserInfoEntity();
        other.setId(2);
        // Only the user id changes; token t1 from setUp stays.
        UserCenter.getInstance().setUserInfo(other);
        DiscoverQRScanActivity b = Robolectric.buildActivity(DiscoverQRScanActivity.class).setup().get();
        // Bare query text with no URL in front is read the same way.
        b.handleResult(new Result("gn=2&sn=SN1003", null, null, BarcodeFormat.QR_CODE));
        waitFor(b::isFinishing);
        assertEquals("2 号位已有玩家", toast());
        // a code without its two parameters never reaches the server
        DiscoverQRScanActivity c = Robolectric.buildActivity(DiscoverQRScanActivity.class).setup().get();
        // This finishes at once, with no waitFor, because no request is made.
        c.handleResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        assertTrue(c.isFinishing());
        assertEquals("二维码内容不符合规定", toast());
    }

    @Test
    public void ticketAccountsAndTheirRecords() throws Exception {
        PrizeTickInputChooseActivity a = Robolectric.buildActivity(PrizeTickInputChooseActivity.class).setup().get();
        RecyclerView stores = a.findViewById(R.id.recycler_view);
        // Two store accounts; the header shows the platform total (140) and the store total (89).
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        assertEquals("140", text(a.findViewById(android.R.id.content), R.id.tv_plat_ticket_num));
        assertEquals("89", text(a.findViewById(android.R.id.content), R.id.tv_store_ticket_num));
        assertEquals("47", text(row(stores, 0), R.id.tv_platTickeNnum));
        // The record link in row 1 opens the store record screen with orgin 2 and that store's id
        // 4.
        tap(stores, row(stores, 1).findViewById(R.id.tv_prizetickRecord));
        Intent records = next(a, PrizeTickInputPlatStoreAccountRecordActivity.class);
        assertEquals(2, records.getIntExtra("orgin", 0));
        assertEquals(4, records.getIntExtra("store_id", 0));

        // The platform record button opens the same record screen class; it is built from the
        // popped intent and lists three ticket moves.
        click(a.findViewById(R.id.tv_plat_record));
        PrizeTickInputPlatStoreAccountRecordActivity plat = Robolectric.buildActivity(PrizeTickInputPlatStoreAccountRecordActivity.class,
                next(a, PrizeTickInputPlatStoreAccountRecordActivity.class)).setup().get();
        RecyclerView moves = plat.findViewById(R.id.recycler_view);
        waitFor(() -> moves.getAdapter().getItemCount() == 3);
        assertEquals("奖票数量:  + 60", text(row(moves, 0), R.id.tv_ticket_num));
        assertEquals("星河电玩城（天河店）:竞技对战台", text(row(moves, 0), R.id.tv_game_name));

        // The ticket-winning records are a separate screen; its third row shows a source and a
        // count of 30.
        click(a.findViewById(R.id.tv_input_record));
        PrizeTickInputAccountRecordActivity won = Robolectric.buildActivity(PrizeTickInputAccountRecordActivity.class,
                next(a, PrizeTickInputAccountRecordActivity.class)).setup().get();
        RecyclerView wins = won.findViewById(R.id.recycler_view);
        waitFor(() -> wins.getAdapter().getItemCount() == 3);
        assertEquals("活动比赛获得", text(row(wins, 2), R.id.tv_soure));
        assertEquals("奖票数量:  30", text(row(wins, 2), R.id.tv_ticket_num));
    }

    @Test
    public void storeTicketsBecomePointsAtTheStoresRate() throws Exception {
        PrizeTickInputChooseActivity a = Robolectric.buildActivity(PrizeTickInputChooseActivity.class).setup().get();
        RecyclerView stores = a.findViewById(R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        // The exchange link in row 0 starts the exchange for a result, with that store's 47
        // tickets and its rate passed as the string 0.5.
        tap(stores, row(stores, 0).findViewById(R.id.tv_exchange_integral));
        Intent exchange = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TickeyToScoreActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(47, exchange.getIntExtra("ticketCount", 0));
        assertEquals("0.5", exchange.getStringExtra("rate"));

        TickeyToScoreActivity t = Robolectric.buildActivity(TickeyToScoreActivity.class, exchange).setup().get();
        EditText count = t.findViewById(R.id.et_ticketcount);
        // one ticket is half a point, which the server refuses: the refusal is shown, not a success
        count.setText("1");
        // The explanation follows the typed count: 1 × 0.5 = 0.50 points, shown with two decimals.
        assertEquals("交互说明：奖票数量为1，积分数量增加0.50积分", text(t.findViewById(android.R.id.content), R.id.tv_content));
        // Commit opens a confirm dialog, and accepting it sends the exchange.
        click(t.findViewById(R.id.tv_commit));
        Dialog refused = ShadowDialog.getLatestDialog();
        ((AlertDialog) refused).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The null check comes first because toast() fails before any toast is shown.
        waitFor(() -> ShadowToast.getLatestToast() != null && "奖票太少，不足兑换 1 积分".equals(toast()));
        // No new AlertDialog appeared, so the refusal did not bring up a success dialog.
        assertFalse(ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        count.setText("10");
        // 10 × 0.5 = 5.00 points.
        assertEquals("交互说明：奖票数量为10，积分数量增加5.00积分", text(t.findViewById(android.R.id.content), R.id.tv_content));
        click(t.findViewById(R.id.tv_commit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success arrives as a new AlertDialog, different from the confirm; by then the server
        // score is 865.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(865, server.world().userById(1).score);
        // Accepting the success dialog sets RESULT_OK for the caller.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());

        // back on the accounts, which load again: the store has 10 tickets fewer
        shadowOf(a).receiveResult(exchange, Activity.RESULT_OK, null);
        // Delivering the result makes the accounts load again, and the store now shows 47 − 10 =
        // 37.
        waitFor(() -> "37".equals(text(row(stores, 0), R.id.tv_platTickeNnum)));
    }

    @Test
    public void exchangeChecksTheCountBeforeAsking() {
        // orgin 1 is the platform account, which the label reflects; 140 tickets at rate 1.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TickeyToScoreActivity.class)
                .putExtra("orgin", 1).putExtra("ticketCount", 140).putExtra("rate", "1");
        TickeyToScoreActivity t = Robolectric.buildActivity(TickeyToScoreActivity.class, in).setup().get();
        assertEquals("您当前平台奖票：", text(t.findViewById(android.R.id.content), R.id.tv_orgin));
        // Kept to prove at the end that no confirm dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(t.findViewById(R.id.tv_commit));
        assertEquals("请输入奖票数量", toast());
        EditText count = t.findViewById(R.id.et_ticketcount);
        count.setText("0");
        click(t.findViewById(R.id.tv_commit));
        assertEquals("兑换奖票数量不能小于或者等于0", toast());
        // Typing more than the 140 owned warns at once, without a commit, and resets the field to
        // 140.
        count.setText("500");
        assertEquals("输入奖票数量不能大于拥有的奖票", toast());
        assertEquals("140", count.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void pushRefreshesTheOpenRecordAndOpensRecordsOnTap() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GameRecordDetailActivity.class).putExtra("game_log_id", 101);
        GameRecordDetailActivity a = Robolectric.buildActivity(GameRecordDetailActivity.class, in).setup().get();
        waitFor(() -> text(a.findViewById(R.id.main), R.id.tv_ticket_num).endsWith("35"));
        // Changing the stored player's ticket_num in the server world makes the next load return
        // 50.
        JsonObject player = server.world().find("gameLogs", "game_log_id", 101).getAsJsonArray("players").get(0).getAsJsonObject();
        player.addProperty("ticket_num", 50);
        RuanjieJPushReceiver receiver = new RuanjieJPushReceiver();
        // A received notification of type activity makes the open record load again; waiting for
        // 50 proves it refreshed.
        receiver.onReceive(a, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"activity\"}"));
        waitFor(() -> text(a.findViewById(R.id.main), R.id.tv_ticket_num).endsWith("50"));

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"activity\"}");
        // An opened notification starts the record list while a user is set, and the login screen
        // after logout; both intents are read from the application's started queue.
        receiver.onReceive(RuntimeEnvironment.getApplication(), opened);
        assertEquals(GameSortActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        UserCenter.getInstance().logout();
        receiver.onReceive(RuntimeEnvironment.getApplication(), opened);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
