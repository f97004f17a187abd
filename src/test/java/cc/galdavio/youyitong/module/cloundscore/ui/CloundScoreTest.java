/*
 * Drives the cloud-score screens against a StandInServer. The campaign list must show three rows,
 * and clicking the first must start the detail screen with the campaign id as an int extra. That
 * recorded Intent then builds the detail screen, whose prizes and period ranking are checked.
 * Choosing a period in the spinner must replace the ranking and show exactly one more dialog.
 * waitFor, row and text are shared with GameRecordsTest.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static cc.galdavio.youyitong.module.gamerecord.ui.activity.GameRecordsTest.row;
import static cc.galdavio.youyitong.module.gamerecord.ui.activity.GameRecordsTest.text;
import static cc.galdavio.youyitong.module.gamerecord.ui.activity.GameRecordsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cloud-score campaigns: the list, a campaign's prizes and its live ranking per period. */
@RunWith(RobolectricTestRunner.class)
public class CloundScoreTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Points the shared UserCenter at this test's server, so the screens' requests go to it.
        UserCenter.getInstance().setHost(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void campaignsThenOneCampaignsRankingByPeriod() throws Exception {
        CloundScoreActvivity list = Robolectric.buildActivity(CloundScoreActvivity.class).setup().get();
        RecyclerView campaigns = list.findViewById(R.id.recycler_view);
        // Rows are read only once the adapter holds all three, because the list fills after the
        // response arrives.
        waitFor(() -> campaigns.getAdapter().getItemCount() == 3);
        assertEquals("进行中", text(row(campaigns, 0), R.id.tv_activityType));
        assertEquals("未开始", text(row(campaigns, 1), R.id.tv_activityType));
        assertEquals("活动门店：星河电玩城（天河店）、星河电玩城（北京路店）", text(row(campaigns, 0), R.id.tv_shopname));
        row(campaigns, 0).performClick();
        // The recorded Intent is reused below, so the detail screen receives exactly the extras
        // the list sent.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CloundScoreDetailActvivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check as well.
        assertEquals(1, open.getIntExtra("yun_activity_id", 0));

        CloundScoreDetailActvivity detail = Robolectric.buildActivity(CloundScoreDetailActvivity.class, open).setup().get();
        RecyclerView ranking = detail.findViewById(R.id.rv_intime);
        Spinner periods = detail.findViewById(R.id.spinner);
        // Spinner and ranking fill from separate answers; the ranking's 1 + 3 is a header row plus
        // three users, which is why users start at row 1.
        waitFor(() -> periods.getCount() == 3 && ranking.getAdapter().getItemCount() == 1 + 3);
        View root = detail.findViewById(android.R.id.content);
        assertEquals("活动名称：夏季云积分挑战赛", text(root, R.id.tv_title));
        assertEquals("活动结束时间：2030-12-31", text(root, R.id.tv_endtime));
        // The prize list likewise has one row ahead of its three entries.
        assertEquals(1 + 3, ((RecyclerView) detail.findViewById(R.id.rv_avtivity)).getAdapter().getItemCount());
        // period 0 is all periods together: 小明 320 + 280
        assertEquals("小明", text(row(ranking, 1), R.id.tv_username));
        assertEquals("600", text(row(ranking, 1), R.id.tv_rankscore));
        // The phone number is masked, with four middle digits shown as asterisks.
        assertEquals("138****0001", text(row(ranking, 1), R.id.tv_phone));

        // a chosen period stays: its ranking (路人甲 300, 小明 280) with one request
        int requests = ShadowDialog.getShownDialogs().size();
        // Each ranking request shows a dialog, so counting shown dialogs counts requests.
        periods.setSelection(2);
        // 1 + 2 is the header plus the two users ranked in that period.
        waitFor(() -> ranking.getAdapter().getItemCount() == 1 + 2);
        // An extra second of clock lets a repeated or delayed request show its dialog before the
        // count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("300", text(row(ranking, 1), R.id.tv_rankscore));
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
    }
}
