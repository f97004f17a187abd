/*
 * Robolectric tests drive the circle screens against a local server and read the server's world
 * back to check what each action wrote. setUp builds the server, logs in user 1 and sets up
 * dependencies before any screen starts. Every screen is started through start, which records its
 * controller so tearDown can end each one before the server stops. One screen leads to the next by
 * taking the intent the previous screen started from its shadow and starting that screen with it.
 * Results for screens opened for a result are passed back by hand with receiveResult.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.TimeLineStatusResult;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.util.CompressPictureUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's circle: timeline, posts, comments, friends and friend requests (user 1 小明). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /** The phone's contacts: name and number rows. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, so each four-value row
            // lines up with whatever columns the contacts screen asks for; a projection of any
            // other length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // These rows are not in display order: the contacts test expects the second row to be
            // shown first once the list is sorted.
            cursor.addRow(new Object[]{"张伟", "13900000101", 0, 1});
            cursor.addRow(new Object[]{"陈老师", "13900009999", 0, 2});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query feeds the screen; getType, insert, delete and update are inert and report
            // nothing found or changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A fresh server is built for each test in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Controllers of every screen started through start, kept in start order, so tearDown can take
     * each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must exist first because login is made against it.
        server = HomeTestKit.server();
        HomeTestKit.login(server, 1);
        OldTestKit.dependencies();
    }

    @After
    public void tearDown() {
        // the screens listen on droidparts' static EventBus: they leave with their test
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // The server is stopped only after every recorded screen has been destroyed.
        server.stop();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume, so its views and first loads
        // are underway when it returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static View row(ListView list, int position) {
        // Each call inflates a new row view from the adapter with no view to recycle, so rows that
        // are not laid out on screen can be read too. Because each call makes a new view, a read
        // after a click shows only what the adapter data now holds, which is why the tests
        // re-fetch the row inside await.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that point.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private JsonObject row(String section, String key, int value) {
        // Finds one row of a server section whose key equals value; the deletion checks rely on it
        // giving null when no row matches.
        return server.world().find(section, key, value);
    }

    private boolean follows(int owner, int friend) {
        // Checks only the direction owner to friend; a mutual friendship needs two calls, as the
        // request test makes.
        for (JsonElement f : server.world().rows("circle_friends")) {
            if (f.getAsJsonObject().get("owner").getAsInt() == owner && f.getAsJsonObject().get("friend").getAsInt() == friend) {
                return true;
            }
        }
        return false;
    }

    private static void confirmDialog() {
        // Clicks the positive button of the most recent dialog, so it must run right after the
        // action that opened the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commons_dialog_positive).performClick();
    }

    // ---- timeline, post detail, comments, photos ----

    @Test
    public void timelineOpensPostWhoseCommentIsAnsweredAndPhotosBrowsed() throws Exception {
        CircleActivity circle = start(CircleActivity.class, CircleActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = circle.getListView();
        // the header, then the posts of the member and the friends, newest first (not 刘洋's: no friend)
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("李娜", text(row(list, 1), R.id.tv_nick_name));
        assertEquals("周末去游艺厅，有人一起吗", text(row(list, 2), R.id.tv_comment));
        assertEquals("张伟, 李娜", text(row(list, 2), R.id.tv_praise_names));
        assertEquals("小明", text(row(list, 0), R.id.tv_nickname));

        // the header row opens nothing
        list.performItemClick(null, 0, 0);
        // Position 0 is the header, and clicking it starts no activity.
        assertNull(shadowOf(circle).getNextStartedActivity());
        list.performItemClick(null, 2, 0);
        // The detail is started with exactly the intent the circle fired, so it receives whatever
        // extras the click put there.
        TimeLineDetailActivity detail = start(TimeLineDetailActivity.class, shadowOf(circle).getNextStartedActivity());
        LinearLayout comments = detail.findViewById(R.id.comment_panel);
        await(() -> comments.getChildCount() == 2);
        assertEquals("小明 回复: 张伟", text(comments.getChildAt(1), R.id.tv_nick_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete).getVisibility());

        comments.getChildAt(0).performClick();
        // The reply screen is opened for a result, so its intent is kept to hand the result back
        // to the detail later.
        Intent answer = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentTimeLineActivity comment = start(CommentTimeLineActivity.class, answer);
        ((EditText) comment.findViewById(R.id.edt_content)).setText("算我一个");
        comment.findViewById(R.id.old_title_send).performClick();
        await(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // The new reply becomes row id 3 of circle_replies, and its parentId of 1 ties it to the
        // first comment that was clicked.
        assertEquals(1, row("circle_replies", "id", 3).get("parentId").getAsInt());
        // Passing RESULT_OK back is what makes the detail reload its comments, taking the panel
        // from two children to three.
        shadowOf(detail).receiveResult(answer, Activity.RESULT_OK, null);
        await(() -> comments.getChildCount() == 3);
        assertEquals("小明 回复: 张伟", text(comments.getChildAt(2), R.id.tv_nick_name));
        assertEquals("算我一个", text(comments.getChildAt(2), R.id.tv_comment));

        // The post at row 3 carries two images; clicking the second one must open the browser on
        // that picture.
        LinearLayout images = row(list, 3).findViewById(R.id.image_panel);
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        PhotoBrowserActivity photos = start(PhotoBrowserActivity.class, shadowOf(circle).getNextStartedActivity());
        // The index reads position over count, one-based: the second of two images gives "2/2".
        assertEquals("2/2", text(photos, R.id.photo_browser_index));
    }

    @Test
    public void aSignedOutTimelineShowsNoPostsAndStaysOpen() throws Exception {
        UserCenter.getInstance().logout();
        CircleActivity circle = start(CircleActivity.class, CircleActivity.getIntent(RuntimeEnvironment.getApplication()));
        // No condition exists to wait for when nothing should load, so the test sleeps briefly and
        // then drains the main looper so any late callback has already run before the asserts.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(circle.getListView().getAdapter());
        assertFalse(circle.isFinishing());
    }

    @Test
    public void aPostIsPraisedOnceAndOnlyTheAuthorDeletesIt() throws Exception {
        CircleActivity circle = start(CircleActivity.class, CircleActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = circle.getListView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Row 1 is another member's post, so its delete control is hidden on the timeline.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_delete).getVisibility());
        // The member's own posts screen shows one post, and there delete is visible.
        MyCirclePostingActivity mine = start(MyCirclePostingActivity.class, MyCirclePostingActivity.getIntent(RuntimeEnvironment.getApplication()));
        await(() -> mine.getListView().getAdapter() != null && mine.getListView().getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, row(mine.getListView(), 0).findViewById(R.id.tv_delete).getVisibility());

        row(list, 1).findViewById(R.id.tv_praise).performClick();
        // The first praise raises the count to 1 and adds the member to the names shown.
        await(() -> "1".equals(text(row(list, 1), R.id.tv_praise)));
        assertEquals("小明", text(row(list, 1), R.id.tv_praise_names));
        row(list, 1).findViewById(R.id.tv_praise).performClick();
        // A second praise is refused with a toast, and the server's praise array for post 3 still
        // has one entry, so no duplicate is stored.
        await(() -> "帖子已经点过赞".equals(toast()));
        assertEquals(1, row("circle_posts", "id", 3).getAsJsonArray("praise").size());

        // Row 2 is the member's own post, id 2; deleting it after confirming drops the list from 4
        // rows to 3 and removes both the post and its reply id 1 on the server.
        row(list, 2).findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        await(() -> list.getAdapter().getCount() == 3);
        assertNull(row("circle_posts", "id", 2));
        assertNull(row("circle_replies", "id", 1));
    }

    @Test
    public void anEmptyCommentIsNotSentAndAnExpiredSessionIsToldSo() throws Exception {
        // The comment screen is opened for post id 3.
        CommentTimeLineActivity comment = start(CommentTimeLineActivity.class,
                CommentTimeLineActivity.getIntent(RuntimeEnvironment.getApplication(), 3));
        ((EditText) comment.findViewById(R.id.edt_content)).setText("   ");
        comment.findViewById(R.id.old_title_send).performClick();
        // Blank input is rejected before any request, so the toast is checked at once without
        // waiting.
        assertEquals("请输入评论内容", toast());

        // Only the server forgets the token; the client still sends it, which brings back the
        // session-expired reply.
        server.world().logout(cc.galdavio.youyitong.data.UserCenter.getInstance().getToken());
        ((EditText) comment.findViewById(R.id.edt_content)).setText("好玩");
        comment.findViewById(R.id.old_title_send).performClick();
        await(() -> "会员未登陆".equals(toast()));
        // After the failed send the screen stays open, and circle_replies still holds only its two
        // starting rows.
        assertFalse(comment.isFinishing());
        assertEquals(2, server.world().rows("circle_replies").size());
    }

    // ---- posting with a photo ----

    @Test
    public void aPostWithAPhotoChosenInThePickerJoinsTheTimeline() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // A real 40×30 image file is written first so the album result points to a file that can
        // actually be read.
        CompressPictureUtils.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), picture);
        CircleActivity circle = start(CircleActivity.class, CircleActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = circle.getListView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        row(list, 0).findViewById(R.id.tv_circle_posting).performClick();
        // The posting screen is opened for a result; its intent is kept to report back to the
        // circle at the end.
        Intent post = shadowOf(circle).getNextStartedActivityForResult().intent;
        CirclePostingActivity posting = start(CirclePostingActivity.class, post);

        posting.findViewById(R.id.iv_insert_image).performClick();
        Intent pick = shadowOf(posting).getNextStartedActivityForResult().intent;
        ChoosePhoto chooser = start(ChoosePhoto.class, pick);
        chooser.findViewById(R.id.btn_photo_album).performClick();
        Intent album = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album is asked for with ACTION_GET_CONTENT, and its answer is the file Uri of the
        // picture saved above.
        shadowOf(chooser).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        chooser.findViewById(R.id.btn_confirm).performClick();
        // The chooser's result code and intent are relayed to the posting screen by hand, which
        // then shows one thumbnail.
        shadowOf(posting).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(1, ((LinearLayout) posting.findViewById(R.id.image_panel)).getChildCount());

        ((EditText) posting.findViewById(R.id.edt_content)).setText("新店开业");
        posting.findViewById(R.id.old_title_send).performClick();
        await(posting::isFinishing);
        // The new post is stored as id 5, with the typed text and one image.
        JsonObject sent = row("circle_posts", "id", 5);
        assertEquals("新店开业", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());

        shadowOf(circle).receiveResult(post, shadowOf(posting).getResultCode(), null);
        // Once the posting result is passed back the timeline reloads to 5 rows, with the new post
        // at row 1, just below the header.
        await(() -> list.getAdapter().getCount() == 5);
        assertEquals("新店开业", text(row(list, 1), R.id.tv_comment));
        assertEquals(1, ((LinearLayout) row(list, 1).findViewById(R.id.image_panel)).getChildCount());
    }

    // ---- friends, remark names, requests, search, contacts ----

    @Test
    public void friendsTimelineRemarkRequestsAndUnfollow() throws Exception {
        CircleMyFriendsActivity friends = start(CircleMyFriendsActivity.class, CircleMyFriendsActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = friends.getListView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A friend's label is the remark name followed by the nickname in parentheses.
        assertEquals("老张(张伟)", text(row(list, 0), R.id.tv_nick_name));

        list.performItemClick(null, 0, 0);
        FriendTimeLineActivity timeline = start(FriendTimeLineActivity.class, shadowOf(friends).getNextStartedActivity());
        await(() -> timeline.getListView().getAdapter() != null && timeline.getListView().getAdapter().getCount() == 1);
        assertEquals("今天在万达店抓到一个大娃娃", text(row(timeline.getListView(), 0), R.id.tv_comment));
        // The friend's timeline shows one post and uses the remark name as its title.
        assertEquals("老张", text(timeline, R.id.old_title_text));

        timeline.findViewById(R.id.old_title_remark).performClick();
        SetRemarkNameActivity remark = start(SetRemarkNameActivity.class, shadowOf(timeline).getNextStartedActivity());
        assertEquals("老张", text(remark, R.id.edt_remark));
        ((EditText) remark.findViewById(R.id.edt_remark)).setText("张哥");
        remark.findViewById(R.id.btn_save).performClick();
        await(remark::isFinishing);
        // Saving writes the new remark to the circle_friends row of friend 101; the timeline title
        // is awaited because it updates later, and after that the friends list row already shows
        // the new remark.
        assertEquals("张哥", row("circle_friends", "friend", 101).get("remarkName").getAsString());
        await(() -> "张哥".equals(text(timeline, R.id.old_title_text)));
        assertEquals("张哥(张伟)", text(row(list, 0), R.id.tv_nick_name));

        // the circle marks open friend requests (the older "more" page keeps their count) until they are looked at
        TimeLineStatusResult status = new TimeLineStatusResult();
        status.requestFriendStatus = 1;
        AppContext.getInstance().timeLineStatus = status;
        CircleActivity circle = start(CircleActivity.class, CircleActivity.getIntent(RuntimeEnvironment.getApplication()));
        await(() -> circle.getListView().getAdapter() != null);
        View header = row(circle.getListView(), 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_unread).getVisibility());
        header.findViewById(R.id.circle_request_friend).performClick();
        // Opening the requests clears the flag on that same status object at once, before the
        // requests screen has loaded.
        assertEquals(0, status.requestFriendStatus);
        RequestFriendsActivity requests = start(RequestFriendsActivity.class, shadowOf(circle).getNextStartedActivity());
        ListView requestList = requests.findViewById(R.id.list_view);
        await(() -> requestList.getAdapter() != null && requestList.getAdapter().getCount() == 2);
        assertEquals("我是刘洋，一起抓娃娃吧", text(row(requestList, 0), R.id.tv_message));
        assertEquals(View.VISIBLE, row(requestList, 1).findViewById(R.id.tv_accept).getVisibility());
        // Accepting the first request makes friends in both directions, 1 to 104 and 104 to 1, and
        // shows the accepted mark on that row.
        row(requestList, 0).findViewById(R.id.btn_accept).performClick();
        await(() -> row(requestList, 0).findViewById(R.id.tv_accept).getVisibility() == View.VISIBLE);
        assertTrue(follows(1, 104) && follows(104, 1));

        // Unfollowing row 1 removes it from the list as soon as the dialog is confirmed; the toast
        // and the server change follow asynchronously.
        row(list, 1).findViewById(R.id.iv_focus).performClick();
        confirmDialog();
        assertEquals(1, list.getAdapter().getCount());
        await(() -> "已取消关注".equals(toast()));
        assertFalse(follows(1, 102));
    }

    @Test
    public void peopleFoundByNameOrInTheContactsGetAFriendRequest() throws Exception {
        SearchFriendActivity search = start(SearchFriendActivity.class, SearchFriendActivity.getIntent(RuntimeEnvironment.getApplication()));
        ListView list = search.findViewById(R.id.list_view);
        ((EditText) search.findViewById(R.id.edt_keyword)).setText("王芳");
        search.findViewById(R.id.btn_search).performClick();
        // Searching by name returns a single member.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.iv_focus).performClick();
        SendFriendValidationActivity send = start(SendFriendValidationActivity.class, shadowOf(search).getNextStartedActivity());
        // The validation screen opens with the member's own greeting already filled in.
        assertEquals("我是小明", text(send, R.id.edt_content));
        send.findViewById(R.id.btn_send).performClick();
        await(send::isFinishing);
        // The request is stored as id 3, addressed to user 103, with that greeting as its message.
        JsonObject request = row("circle_requests", "id", 3);
        assertEquals(103, request.get("to").getAsInt());
        assertEquals("我是小明", request.get("msg").getAsString());

        // The provider is registered under the contacts authority before the contacts screen
        // opens, so that screen's query returns the two rows above.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        search.findViewById(R.id.tv_contacts_friend).performClick();
        ContactsFriendActivity contacts = start(ContactsFriendActivity.class, shadowOf(search).getNextStartedActivity());
        ListView found = contacts.findViewById(R.id.list_view);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        // sorted by the first letter of the pinyin: 陈 (C) before 张 (Z); the one who isn't a member gets an invitation
        assertEquals("陈老师(13900009999)", text(row(found, 0), R.id.tv_nick_name));
        assertEquals(View.VISIBLE, row(found, 0).findViewById(R.id.btn_invitation).getVisibility());
        assertEquals(View.VISIBLE, row(found, 1).findViewById(R.id.iv_focus).getVisibility());
        ((EditText) contacts.findViewById(R.id.edt_search)).setText("zhang");
        // Typing the pinyin filters the list at once to a single entry, so no await is needed.
        assertEquals(1, found.getAdapter().getCount());
        // the filtered list shows the mobile too, as the whole list does
        assertEquals("张伟(13900000101)", text(row(found, 0), R.id.tv_nick_name));
    }
}
