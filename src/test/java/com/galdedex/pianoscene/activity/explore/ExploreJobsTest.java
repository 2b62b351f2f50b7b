/*
 * Drives the Explore tab of MainActivity end to end under Robolectric: each test logs in fresh
 * users, seeds posts or follows through WzhTestUtil.post calls, then taps through the hot,
 * following and followed-users pages and checks both the shown rows and what the server returns
 * afterwards. The helpers openExplore, page, row and rows are called in that order: build the
 * activity, select a tab, wait for its list, then find a row by the text of one of its views. The
 * chat tests reuse this path through openChat, which leaves the profile in mProfile and hands back
 * a ChatWithFriendActivity built by hand from the captured intent. grantLocation fixes the
 * permissions, the GPS fix and the geocoder's answer for the location tests.
 */
package com.galdedex.pianoscene.activity.explore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.enjoy.PianoLocationActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.friend.ChatWithFriendActivity;
import com.galdedex.pianoscene.activity.mine.friend.SelectLocationActivity;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhGson;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.view.WzhSwipeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;
import static com.galdedex.pianoscene.WzhTestUtil.pullToRefresh;

/** J28–J36: the Explore tab's feeds, posts, comments, profiles and followed users; J65–J67: chat from a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ExploreJobsTest {
    /**
     * The MainActivity built by openExplore or by the test itself; pager and page read the Explore
     * fragment from it, so one of those must run first.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        // Written after reset, so every test starts with this preference stored as false before
        // any activity is built.
        WzhSpUtil.putSp("isNewGuide", false);
    }

    /** A post by the given user, sent as the app sends it; returns the post's id. */
    private static String postAs(UserModel user, String content) {
        // The server's reply to addDiary is read as a plain string and used as the post's id, for
        // example by diary() to read its counts back.
        return WzhTestUtil.post("diaryApiController/addDiary", "userId", user.getId(), "tokenName", MainApp.getToken(),
                "content", content).getAsString();
    }

    /** MainActivity with the Explore tab shown (it opens on its "关注" page). */
    private void openExplore() {
        // setup() runs the full create-start-resume sequence, so the tabs exist when the Explore
        // tab is clicked on the next line.
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_explore));
        WzhTestUtil.settle(200);
    }

    private ViewPager pager() {
        // The Explore fragment is looked up by the tag "tab1"; its view must already exist, so
        // this only works after the Explore tab has been shown.
        return mMain.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.vp_fe_content);
    }

    /** Taps the Explore tab (0 hot, 1 following, 2 followed users) and returns its list once shown. */
    private ListView page(int position) {
        ((TabLayout) mMain.findViewById(R.id.tl_pe_title)).getTabAt(position).select();
        // The fragment comes from the pager adapter's getItem for the same position as the
        // selected tab, and its view can still be null until the pager has built that page, hence
        // the null check in the wait below.
        Fragment fragment = ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(position);
        // Waits up to 5000 ms until the page's view exists and its lv_base list is on screen; the
        // list is read only after that.
        WzhTestUtil.idleUntil(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.lv_base).isShown(), 5000);
        return fragment.getView().findViewById(R.id.lv_base);
    }

    /** The shown row of the list whose text view {@code id} reads {@code text}, waiting for it. */
    private static View row(ListView list, int id, String text) {
        // A lambda cannot assign a local variable, so the match is kept in a one-slot array that
        // the wait condition fills on each poll.
        View[] found = new View[1];
        // findRow is retried until it returns a row or 5000 ms pass; on timeout found[0] stays
        // null and the caller gets null.
        WzhTestUtil.idleUntil(() -> (found[0] = findRow(list, id, text)) != null, 5000);
        return found[0];
    }

    private static View findRow(ListView list, int id, String text) {
        // Only the list's current child views are searched, not its whole adapter, so a row
        // scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows whose text view is missing or hidden are skipped, so a header or a recycled row
            // with a hidden field cannot match.
            if (view != null && view.isShown() && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The data the list's own adapter holds (the rows loaded so far). */
    private static java.util.List<?> rows(ListView list) {
        // The list carries header views, so its adapter is a HeaderViewListAdapter; the app's
        // WzhBaseAdapter is unwrapped from it to reach the loaded data.
        return ((WzhBaseAdapter<?>) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getListData();
    }

    private static String toast() {
        // Reads Robolectric's record of the most recent toast, so a check right after an action
        // compares only the newest message.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browseHotAndFollowingFeeds_refreshAndLoadMore() throws Exception {
        // Eleven posts are seeded, numbered 0 to 10, so the newest, "第10条动态", heads the hot feed
        // and "第0条动态" is the oldest.
        UserModel author = WzhTestUtil.loginNewUser("热门作者");
        for (int i = 0; i < 11; i++) {
            postAs(author, "第" + i + "条动态");
        }
        WzhTestUtil.loginNewUser("浏览者");
        openExplore();
        // The Explore tab opens on pager item 1, the following page.
        assertEquals(1, pager().getCurrentItem());
        // following nobody: the prompt leads to the hot page
        ListView following = page(1);
        // The new viewer follows nobody, so the following page must show the ll_head_find_piano
        // prompt; the wait polls for it for up to 5000 ms.
        WzhTestUtil.idleUntil(() -> following.findViewById(R.id.ll_head_find_piano).isShown(), 5000);
        View prompt = following.findViewById(R.id.ll_head_find_piano);
        // Pressing the prompt's button must switch the pager to item 0, the hot page.
        WzhTestUtil.click(following.findViewById(R.id.btn_head_find_piano));
        assertEquals(0, pager().getCurrentItem());

        ListView hot = page(0);
        View first = row(hot, R.id.tv_item_pc_content, "第10条动态");
        assertEquals("热门作者", text(first, R.id.tv_item_pc_name));
        // The follow button is shown on a post by someone else; deleteOwnPost checks that it is
        // hidden on one's own post.
        assertTrue(first.findViewById(R.id.tv_item_pc_follow).isShown());
        assertFalse(hot.findViewById(R.id.tv_head_find_no_data).isShown());

        // pull to refresh shows a newer post on top
        postAs(author, "刷新出来的动态");
        // The hot list's direct parent is taken to be the SwipeRefreshLayout that the pull gesture
        // is sent to.
        pullToRefresh((SwipeRefreshLayout) hot.getParent());
        // Finding the new post's row is the check: row waits until the refreshed list shows it.
        row(hot, R.id.tv_item_pc_content, "刷新出来的动态");

        // scrolling to the end loads the next page
        int loaded = hot.getAdapter().getCount();
        // Selecting the last adapter position scrolls to the end, which is what makes the list ask
        // for the next page.
        hot.setSelection(hot.getAdapter().getCount() - 1);
        // Waits for the adapter count to rise above the count read before scrolling, which shows
        // that more rows were appended.
        WzhTestUtil.idleUntil(() -> hot.getAdapter().getCount() > loaded, 5000);
        boolean more = false;
        // The loaded data, not the shown views, is searched for the oldest seeded post, since
        // after loading more it can sit outside the visible rows.
        for (Object item : rows(hot)) {
            more |= "第0条动态".equals(((DynamicModel) item).getContent());
        }
        assertTrue(more);
    }

    @Test
    public void publishPostWithTextAndPhoto_thenShareScreen() throws Exception {
        UserModel me = WzhTestUtil.loginNewUser("发布者");
        openExplore();
        WzhTestUtil.click(mMain.findViewById(R.id.iv_fe_edit));
        Activity publish = WzhTestUtil.startNext();
        assertTrue(WzhTestUtil.texts(publish).contains("动态"));
        TextView send = publish.findViewById(R.id.tv_base_right);
        assertEquals("发布", send.getText().toString());
        WzhTestUtil.click(send);
        // Pressing publish with neither text nor a photo must only show this toast.
        assertEquals("请输入内容或者选择图片", toast());

        // pick a photo: the picker answers with the path of an image file
        WzhTestUtil.click(publish.findViewById(R.id.iv_pd_photo));
        // The photo button starts the image picker for a result; its intent is captured so a
        // result can be delivered back to it by hand.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(publish.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 PNG is written to the cache directory so the path handed back points to a
            // real image file that can be read.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Hands the picker's result back to the publish screen as RESULT_OK, with the single path
        // stored under MultiImageSelectorActivity.EXTRA_RESULT.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        ((EditText) publish.findViewById(R.id.et_pd_content)).setText("我的第一条动态");
        WzhTestUtil.click(send);
        // Waits up to 5000 ms for the publish screen to finish, which happens once the post has
        // been sent.
        WzhTestUtil.idleUntil(publish::isFinishing, 5000);
        Activity share = WzhTestUtil.startNext();
        assertEquals(PublishDynamicSuccessActivity.class, share.getClass());

        // The user's own posts are read back from the server (page 0, 10 per page) to check what
        // was stored, not just what is shown.
        JsonArray mine = WzhTestUtil.post("diaryApiController/getMyDiaryList", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "10").getAsJsonArray();
        assertEquals(1, mine.size());
        assertEquals("我的第一条动态", mine.get(0).getAsJsonObject().get("content").getAsString());
        // A non-empty img field shows the chosen photo was stored with the post.
        assertFalse(mine.get(0).getAsJsonObject().get("img").getAsString().isEmpty());
    }

    private static JsonObject diary(String id) {
        // Reads a post's detail as the user who is currently logged in, so counts such as isPraise
        // are seen from that user's side.
        return WzhTestUtil.post("diaryApiController/getDiaryDesc", "userId", MainApp.getCurrentUserId(),
                "tokenName", MainApp.getToken(), "diaryId", id).getAsJsonObject();
    }

    private static void confirmDialog() {
        // Takes the newest dialog as an AppCompat AlertDialog and presses its positive button; the
        // dialog must already be showing when this runs.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        WzhTestUtil.click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void relayAPostFromTheFeed() {
        UserModel author = WzhTestUtil.loginNewUser("原作者");
        String id = postAs(author, "值得转发的动态");
        WzhTestUtil.loginNewUser("转发者");
        openExplore();
        ListView hot = page(0);
        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "值得转发的动态").findViewById(R.id.tv_item_pc_relay));
        Activity relay = WzhTestUtil.startNext();
        // The relay screen quotes the original post's author with a leading "@" and its text, and
        // hides the photo button.
        assertEquals("@原作者", text(relay, R.id.tv_pd_name));
        assertEquals("值得转发的动态", text(relay, R.id.tv_pd_content));
        assertFalse(relay.findViewById(R.id.iv_pd_photo).isShown());
        ((EditText) relay.findViewById(R.id.et_pd_content)).setText("转给大家看看");
        WzhTestUtil.click(relay.findViewById(R.id.tv_base_right));
        WzhTestUtil.idleUntil(relay::isFinishing, 5000);
        // The toast and the row's relay count are read only after the relay screen has finished.
        assertEquals("已转发", toast());
        // The relay count on the original row reads "1" at once, without a refresh.
        assertEquals("1", text(row(hot, R.id.tv_item_pc_content, "值得转发的动态"), R.id.tv_item_pc_relay));
        // turnNum in the server's detail must match the count shown on the row.
        assertEquals(1, diary(id).get("turnNum").getAsInt());
        // the relay is a post of its own, quoting the original
        pullToRefresh((SwipeRefreshLayout) hot.getParent());
        // After a refresh the relay appears as its own row, found by the relay's text, with the
        // quoted author and text in the tv_item_pc_diary_* views.
        View relayed = row(hot, R.id.tv_item_pc_content, "转给大家看看");
        assertEquals("@原作者", text(relayed, R.id.tv_item_pc_diary_name));
        assertEquals("值得转发的动态", text(relayed, R.id.tv_item_pc_diary_content));
    }

    /** A relay whose quoted post comes without its author (as the server may send it) is listed, without a name. */
    @Test
    public void relayQuotingAPostWithoutItsAuthorIsListed() {
        postAs(WzhTestUtil.loginNewUser("作者"), "先有一条");
        openExplore();
        ListView hot = page(0);
        // Waits for the real post so the list and its adapter exist before a row is injected into
        // them.
        row(hot, R.id.tv_item_pc_content, "先有一条");
        ((java.util.List<DynamicModel>) rows(hot)).add(0, WzhGson.fromJson(
                "{\"id\":\"r\",\"content\":\"转一下\",\"diary\":{\"id\":\"d\",\"content\":\"原来的动态\"}}", DynamicModel.class));
        ((WzhBaseAdapter<?>) ((android.widget.HeaderViewListAdapter) hot.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // The injected post's nested diary has no user, so its row must show the quoted text with
        // an empty name view.
        assertEquals("", text(row(hot, R.id.tv_item_pc_diary_content, "原来的动态"), R.id.tv_item_pc_diary_name));
    }

    @Test
    public void praiseAndUnpraiseAPost() {
        UserModel author = WzhTestUtil.loginNewUser("被赞的人");
        String id = postAs(author, "求点赞");
        WzhTestUtil.loginNewUser("点赞者");
        openExplore();
        ListView hot = page(0);
        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "求点赞").findViewById(R.id.tv_item_pc_praise));
        // The praise count on the row goes from "0" to "1"; the row is looked up again on each
        // poll because rebinding can swap the view.
        WzhTestUtil.idleUntil(() -> "1".equals(text(row(hot, R.id.tv_item_pc_content, "求点赞"), R.id.tv_item_pc_praise)), 5000);
        assertTrue(row(hot, R.id.tv_item_pc_content, "求点赞").findViewById(R.id.tv_item_pc_praise).isSelected());
        // isPraise in the server's detail, read as the current user, confirms the praise was
        // stored.
        assertEquals("1", diary(id).get("isPraise").getAsString());

        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "求点赞").findViewById(R.id.tv_item_pc_praise));
        WzhTestUtil.idleUntil(() -> "0".equals(text(row(hot, R.id.tv_item_pc_content, "求点赞"), R.id.tv_item_pc_praise)), 5000);
        assertFalse(row(hot, R.id.tv_item_pc_content, "求点赞").findViewById(R.id.tv_item_pc_praise).isSelected());
        // A second tap withdraws the praise: the count reads "0", the view is no longer selected,
        // and praiseNum on the server is 0.
        assertEquals(0, diary(id).get("praiseNum").getAsInt());
    }

    @Test
    public void followTheAuthorOfAPost() {
        UserModel author = WzhTestUtil.loginNewUser("被关注的人");
        postAs(author, "关注我吧");
        UserModel me = WzhTestUtil.loginNewUser("关注者");
        openExplore();
        ListView hot = page(0);
        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "关注我吧").findViewById(R.id.tv_item_pc_follow));
        // Once the author is followed the follow button is hidden on that row; the wait looks the
        // row up afresh each time.
        WzhTestUtil.idleUntil(() -> !row(hot, R.id.tv_item_pc_content, "关注我吧").findViewById(R.id.tv_item_pc_follow).isShown(), 5000);
        assertEquals("已关注", toast());
        JsonArray attends = WzhTestUtil.post("attendApiController/getAttendList", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "10").getAsJsonArray();
        // The viewer follows only this author, so the first entry of the follow list must be that
        // author's user.
        assertEquals(author.getId(), attends.get(0).getAsJsonObject().getAsJsonObject("user").get("id").getAsString());
        // the friends page lists the user
        row(page(2), R.id.tv_item_af_name, "被关注的人");
    }

    @Test
    public void deleteOwnPost() {
        UserModel me = WzhTestUtil.loginNewUser("删帖人");
        postAs(me, "发错了要删");
        openExplore();
        ListView hot = page(0);
        View own = row(hot, R.id.tv_item_pc_content, "发错了要删");
        // Own posts show no follow button, but they do have the delete button pressed next.
        assertFalse(own.findViewById(R.id.tv_item_pc_follow).isShown());
        WzhTestUtil.click(own.findViewById(R.id.tv_item_pc_delete));
        confirmDialog();
        // findRow is used here instead of row, since the wait is for the row to disappear.
        WzhTestUtil.idleUntil(() -> findRow(hot, R.id.tv_item_pc_content, "发错了要删") == null, 5000);
        assertEquals("已删除", toast());
        // The server must list no posts for the user once the only one is deleted.
        assertEquals(0, WzhTestUtil.post("diaryApiController/getMyDiaryList", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "10").getAsJsonArray().size());
    }

    @Test
    public void postDetailWithComments() {
        UserModel author = WzhTestUtil.loginNewUser("详情作者");
        String id = postAs(author, "来评论吧");
        WzhTestUtil.loginNewUser("评论者");
        openExplore();
        ListView hot = page(0);
        View row = row(hot, R.id.tv_item_pc_content, "来评论吧");
        // getPositionForView gives the adapter position including header rows, which is the
        // position performItemClick needs to open the right post.
        hot.performItemClick(row, hot.getPositionForView(row), 0);
        Activity detail = WzhTestUtil.startNext();
        // The comment input sits in the detail screen's header, so the wait is for the no-comment
        // view to exist and be shown before anything is typed.
        WzhTestUtil.idleUntil(() -> detail.findViewById(R.id.tv_head_dd_no_comment) != null
                && detail.findViewById(R.id.tv_head_dd_no_comment).isShown(), 5000);
        assertTrue(WzhTestUtil.texts(detail).containsAll(Arrays.asList("详情", "详情作者", "来评论吧")));
        ((EditText) detail.findViewById(R.id.et_dd_content)).setText("弹得真好");
        WzhTestUtil.click(detail.findViewById(R.id.btn_dd_send));
        ListView comments = detail.findViewById(R.id.lv_base);
        // Sending the comment adds a row with its text to the detail's lv_base list.
        assertEquals("弹得真好", text(row(comments, R.id.tv_item_cp_comment, "弹得真好"), R.id.tv_item_cp_comment));
        assertEquals("已评论", toast());
        assertFalse(detail.findViewById(R.id.tv_head_dd_no_comment).isShown());
        // The detail header's comment count becomes "1" and the same count shows on the hot row.
        assertEquals("1", text(detail, R.id.tv_item_pc_comment));
        assertEquals("1", text(row(hot, R.id.tv_item_pc_content, "来评论吧"), R.id.tv_item_pc_comment));
        // commentNum in the server's detail matches the shown count.
        assertEquals(1, diary(id).get("commentNum").getAsInt());
    }

    @Test
    public void viewAUsersProfile_followUnfollow_intro_posts() {
        UserModel author = WzhTestUtil.loginNewUser("主页主人");
        // Only the intro is saved for the author, so the name comes from login and the sign and
        // city below show their default texts.
        WzhTestUtil.post("userApiController/saveInfo", "userId", author.getId(), "tokenName", MainApp.getToken(),
                "intro", "学琴十年");
        postAs(author, "主页里的动态");
        UserModel me = WzhTestUtil.loginNewUser("访客");
        openExplore();
        WzhTestUtil.click(row(page(0), R.id.tv_item_pc_content, "主页里的动态").findViewById(R.id.civ_item_pc_avatar));
        Activity profile = WzhTestUtil.startNext();
        // Waits until the profile's own list shows the author's post before its header is checked.
        WzhTestUtil.idleUntil(() -> findRow(profile.findViewById(R.id.lv_base), R.id.tv_item_pc_content, "主页里的动态") != null, 5000);
        assertEquals("主页主人", text(profile, R.id.tv_head_ud_name));
        assertEquals("这个人很懒!什么也没留下~~", text(profile, R.id.tv_head_ud_sign));
        assertEquals("城市:未知", text(profile, R.id.tv_head_ud_city));
        // "动态(1)" counts the single post the author made.
        assertTrue(WzhTestUtil.texts(profile).contains("动态(1)"));

        TextView attend = profile.findViewById(R.id.tv_head_ud_attend);
        assertEquals("关注", attend.getText().toString());
        WzhTestUtil.click(attend);
        WzhTestUtil.idleUntil(() -> "取消关注".equals(attend.getText().toString()), 5000);
        // isAttend from getUserDesc, read for the visitor toward the author, confirms the follow
        // reached the server.
        assertEquals("1", WzhTestUtil.post("userApiController/getUserDesc", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "toId", author.getId()).getAsJsonObject().get("isAttend").getAsString());
        WzhTestUtil.click(attend);
        // Pressing again unfollows, so the label returns to "关注".
        WzhTestUtil.idleUntil(() -> "关注".equals(attend.getText().toString()), 5000);

        // The intro row opens a screen showing its title and the saved intro text.
        WzhTestUtil.click(profile.findViewById(R.id.wie_head_ud_intro));
        Activity intro = WzhTestUtil.startNext();
        assertTrue(WzhTestUtil.texts(intro).containsAll(Arrays.asList("TA的个人简介", "学琴十年")));
    }

    @Test
    public void followedUsersList_openProfile_unfollowBySwipe() {
        UserModel friend = WzhTestUtil.loginNewUser("好友甲");
        UserModel me = WzhTestUtil.loginNewUser("有好友的人");
        // The follow is created directly on the server, so the followed-users page must load it
        // from there.
        WzhTestUtil.post("attendApiController/addAttend", "userId", me.getId(), "tokenName", MainApp.getToken(),
                "toId", friend.getId());
        openExplore();
        ListView friends = page(2);
        // The edit button for new posts is hidden while the followed-users page is shown.
        assertFalse(mMain.findViewById(R.id.iv_fe_edit).isShown());
        View row = row(friends, R.id.tv_item_af_name, "好友甲");
        WzhTestUtil.click(row.findViewById(R.id.ll_item_af_content));
        // Tapping the row's content area opens that user's UserDetailActivity.
        assertEquals(UserDetailActivity.class, WzhTestUtil.startNext().getClass());

        // swipe the row to the left: its delete button shows
        WzhSwipeView swipe = row.findViewById(R.id.wsv_item_af);
        // Touch times are built by hand: each event gets a time 10 ms after the one before, while
        // the down time stays at t.
        long t = android.os.SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // The finger goes down 10 px from the right edge, moves to 60 px from it, then to x = 10
        // and lifts there, a leftward swipe nearly the row's full width.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, swipe.getWidth() - 10}, {MotionEvent.ACTION_MOVE, swipe.getWidth() - 60},
                {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            // The first argument reads t before t += 10 runs, so the events carry down time t and
            // event times t+10, t+20, t+30 and t+40.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, (int) e[0], e[1], y, 0));
        }
        WzhTestUtil.settle(300);
        // A positive scrollX means the swipe view has moved its content left, bringing the delete
        // button into view.
        assertTrue(swipe.getScrollX() > 0);
        WzhTestUtil.click(row.findViewById(R.id.tv_item_af_delete));
        confirmDialog();
        // Removing the only followed user leaves the page empty, so its ll_ef_piano prompt must
        // appear.
        View prompt = mMain.findViewById(R.id.ll_ef_piano);
        WzhTestUtil.idleUntil(prompt::isShown, 5000);
        assertEquals(0, WzhTestUtil.post("attendApiController/getAttendList", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "10").getAsJsonArray().size());
        // The prompt's button switches the pager to the hot page, item 0.
        WzhTestUtil.click(mMain.findViewById(R.id.btn_ef_piano));
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void unfollowingSomeoneNotInTheFriendsList_theListStays_leavingReleasesThePages() {
        UserModel friend = WzhTestUtil.loginNewUser("好友乙");
        UserModel other = WzhTestUtil.loginNewUser("路人丙");
        postAs(other, "路人的动态");
        UserModel me = WzhTestUtil.loginNewUser("取关的人");
        // Only "好友乙" is followed when the pages load, so the followed-users list starts with one
        // entry.
        WzhTestUtil.post("attendApiController/addAttend", "userId", me.getId(), "tokenName", MainApp.getToken(), "toId", friend.getId());
        // The controller is kept so the activity can later be paused, stopped and destroyed and
        // the EventBus registration checked after that.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = main.get();
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_explore));
        ListView friends = page(2);
        row(friends, R.id.tv_item_af_name, "好友乙");
        // followed meanwhile from elsewhere, then unfollowed on the profile
        WzhTestUtil.post("attendApiController/addAttend", "userId", me.getId(), "tokenName", MainApp.getToken(), "toId", other.getId());
        View avatar = row(page(0), R.id.tv_item_pc_content, "路人的动态").findViewById(R.id.civ_item_pc_avatar);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        WzhTestUtil.click(avatar);
        TextView attend = WzhTestUtil.startNext().findViewById(R.id.tv_head_ud_attend);
        // The profile loads its follow state from the server, so it shows "取消关注" for the user
        // followed directly on the server.
        WzhTestUtil.idleUntil(() -> "取消关注".equals(attend.getText().toString()), 5000);
        WzhTestUtil.click(attend);
        WzhTestUtil.idleUntil(() -> "关注".equals(attend.getText().toString()), 5000);
        // Unfollowing a user not shown in the list leaves it at its one entry; this list's adapter
        // is cast straight to WzhBaseAdapter, without the unwrapping done in rows.
        assertEquals(1, ((WzhBaseAdapter<?>) friends.getAdapter()).getListData().size());

        Fragment following = ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(1);
        // The following page is registered with the default EventBus while the activity lives and
        // must be unregistered once it is destroyed.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(following));
        main.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(following));
    }

    @Test
    public void rules_ownPostIsNotRelayed_relayAndCommentNeedText() {
        UserModel other = WzhTestUtil.loginNewUser("别人");
        postAs(other, "别人的动态");
        UserModel me = WzhTestUtil.loginNewUser("守规矩的人");
        String own = postAs(me, "自己的动态");
        openExplore();
        ListView hot = page(0);
        // Cleared so the null check below shows that pressing relay on one's own post started no
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "自己的动态").findViewById(R.id.tv_item_pc_relay));
        assertEquals("不能转发自己发布的动态", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        WzhTestUtil.click(row(hot, R.id.tv_item_pc_content, "别人的动态").findViewById(R.id.tv_item_pc_relay));
        Activity relay = WzhTestUtil.startNext();
        WzhTestUtil.click(relay.findViewById(R.id.tv_base_right));
        assertEquals("请输入内容", toast());
        // With no text entered the relay screen only shows a toast and stays open.
        assertFalse(relay.isFinishing());

        View row = row(hot, R.id.tv_item_pc_content, "自己的动态");
        hot.performItemClick(row, hot.getPositionForView(row), 0);
        Activity detail = WzhTestUtil.startNext();
        WzhTestUtil.idleUntil(() -> detail.findViewById(R.id.btn_dd_send) != null, 5000);
        WzhTestUtil.click(detail.findViewById(R.id.btn_dd_send));
        assertEquals("请输入评论", toast());
        // The own post's comment list on the server is still empty after the empty comment was
        // refused.
        assertEquals(0, WzhTestUtil.post("commentApiController/getCommentList", "type", "3", "objectId", own,
                "page", "0", "pageSize", "10").getAsJsonArray().size());
        // no relay was made
        assertEquals(1, WzhTestUtil.post("diaryApiController/getMyDiaryList", "userId", me.getId(),
                "tokenName", MainApp.getToken(), "page", "0", "pageSize", "10").getAsJsonArray().size());
    }

    // ---- chat (J65–J67) ----

    private UserModel mFriend;
    /**
     * The friend's profile opened by openChat, kept so a test can press its chat icon again after
     * the chat has been shown.
     */
    private Activity mProfile;

    /** A user's profile opened from their post, then the chat icon: the conversation screen (chat connected by MainActivity). */
    private Activity openChat() {
        mFriend = WzhTestUtil.loginNewUser("聊天对象");
        postAs(mFriend, "找我聊天");
        WzhTestUtil.loginNewUser("我自己");
        openExplore();
        WzhTestUtil.click(row(page(0), R.id.tv_item_pc_content, "找我聊天").findViewById(R.id.civ_item_pc_avatar));
        // The profile is both returned to this method's local and stored in mProfile for later use
        // by the test.
        Activity profile = mProfile = WzhTestUtil.startNext();
        View chatIcon = profile.findViewById(R.id.iv_base_right);
        // The chat icon is waited for, since it shows on the profile only after a delay.
        WzhTestUtil.idleUntil(chatIcon::isShown, 5000);
        WzhTestUtil.click(chatIcon);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from its component,
        // so the check holds whether or not it names its class.
        assertEquals(ChatWithFriendActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        // Robolectric does not launch started activities, so the chat screen is built by hand from
        // the captured intent.
        Activity chat = Robolectric.buildActivity(ChatWithFriendActivity.class, open).setup().get();
        WzhTestUtil.idle();
        return chat;
    }

    private static View conversation(Activity chat) {
        return ((ChatWithFriendActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
    }

    /** The shown rows of the conversation ("name: text"). */
    private static java.util.List<String> messages(Activity chat) {
        java.util.List<String> rows = new ArrayList<>();
        // The first ListView found under the conversation fragment's view is taken as the message
        // list.
        android.widget.Adapter adapter = find(conversation(chat), ListView.class, null).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is the adapter item's string form; the tests compare these against "name:
            // text" strings.
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /** The view under {@code root} showing {@code text}, or of the given class. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // && binds tighter than ||, so a null text matches on class alone, and otherwise the view
        // must also be a TextView with exactly that text.
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            // Depth-first search in child order, returning the first match, so when several views
            // qualify the earliest in the tree wins.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startAPrivateChatFromAProfile_namesComeFromTheServer() {
        Activity chat = openChat();
        // The chat title shows the friend's name.
        assertEquals("聊天对象", text(chat, R.id.tv_base_center_title));
        // A text message is fed in as received from the friend's id, so its row shows the friend's
        // name.
        RongIM.getInstance().receiveMessage(Message.obtain(mFriend.getId(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好呀")));
        WzhTestUtil.idleUntil(() -> messages(chat).contains("聊天对象: 你好呀"), 5000);
        find(conversation(chat), EditText.class, null).setText("你好");
        WzhTestUtil.click(find(conversation(chat), android.widget.Button.class, "发送"));
        WzhTestUtil.idleUntil(() -> messages(chat).contains("我: 你好"), 5000);
        // Two messages are stored for this conversation: the one received and the one sent.
        assertEquals(2, RongIM.getInstance().getMessages(mFriend.getId()).size());
        // chat lost: the icon says so
        RongIM.getInstance().disconnect();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WzhTestUtil.click(mProfile.findViewById(R.id.iv_base_right));
        assertEquals("未连接", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLocationMessageInTheChatOpensTheMap() {
        grantLocation();
        Activity chat = openChat();
        RongIM.getInstance().receiveMessage(Message.obtain(mFriend.getId(), Conversation.ConversationType.PRIVATE,
                LocationMessage.obtain(39.9087, 116.3975, "天安门广场", android.net.Uri.parse("http://127.0.0.1/map.png"))));
        ListView list = find(conversation(chat), ListView.class, null);
        // The received location message is the only message, so the list is expected to show
        // exactly one child.
        WzhTestUtil.idleUntil(() -> list.getChildCount() == 1, 5000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity map = WzhTestUtil.startNext();
        assertEquals(PianoLocationActivity.class, map.getClass());
        assertEquals("位置", text(map, R.id.tv_base_center_title));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mv_pl_map)).getMap();
        WzhTestUtil.idleUntil(() -> !baiduMap.getMarkers().isEmpty(), 5000);
        // The map's target must sit within 1e-6 of the message's coordinates, 39.9087 and
        // 116.3975.
        assertEquals(39.9087, baiduMap.getMapStatus().target.latitude, 1e-6);
        assertEquals(116.3975, baiduMap.getMapStatus().target.longitude, 1e-6);
        // The map opened from a message hides the right-hand title button.
        assertFalse(map.findViewById(R.id.tv_base_right).isShown());
    }

    @Test
    public void sendMyLocationFromTheChatsLocationPlugin() {
        grantLocation();
        Activity chat = openChat();
        WzhTestUtil.click(find(conversation(chat), android.widget.Button.class, "位置"));
        // The location button starts the picker for a result; the intent is captured so the picker
        // can be built with it and its result passed back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectLocationActivity.class, pick.intent).setup().get();
        assertEquals("选取位置", text(select, R.id.tv_base_center_title));
        TextView send = select.findViewById(R.id.tv_base_right);
        WzhTestUtil.idleUntil(send::isShown, 5000);
        assertEquals("发送", send.getText().toString());
        // The address shown is the single address line the geocoder was given in grantLocation.
        assertEquals("北京市东城区天安门广场", text(select, R.id.tv_sl_location));
        WzhTestUtil.click(send);
        assertTrue(select.isFinishing());
        // The picker's result code and data are handed back to the chat by hand, since Robolectric
        // does not deliver them between activities.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        WzhTestUtil.idleUntil(() -> messages(chat).contains("我: [位置] 北京市东城区天安门广场"), 5000);
        // This conversation has only this one message, so index 0 is the location that was sent,
        // carrying the GPS fix set in grantLocation.
        LocationMessage sent = (LocationMessage) RongIM.getInstance().getMessages(mFriend.getId()).get(0).getContent();
        assertEquals(39.9087, sent.getLat(), 1e-6);
        assertEquals(116.3975, sent.getLng(), 1e-6);
    }

    @Test
    public void selectLocation_noAddressFoundIsNotSent() {
        grantLocation();
        // Replaces the geocoder answer set just before by an empty list, so the location resolves
        // to no address.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.<Address>emptyList());
        Activity select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        WzhTestUtil.settle(200);
        assertEquals("没有检索到结果", toast());
        // With no address the send button stays hidden after the "没有检索到结果" toast.
        assertFalse(select.findViewById(R.id.tv_base_right).isShown());
    }

    /** Location permissions granted, a GPS fix near the seeded stores and the address the geocoder gives for it. */
    private static void grantLocation() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants location together with phone-state and storage permissions before any activity
        // asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The fix uses the same coordinates as the location message test, 39.9087 and 116.3975,
        // and is set as the GPS provider's last known location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区天安门广场");
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        // The geocoder answers with this one address for any lookup, and its line is what the
        // select screen shows.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(address));
    }
}
