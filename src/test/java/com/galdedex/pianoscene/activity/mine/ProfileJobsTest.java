/*
 * Robolectric tests for the profile side of the Mine tab. They cover unread dots, profile editing
 * with an avatar and an age picker, choosing a province and city, validation on save, the list of
 * one's own posts with the messages about them, and friends with their chat conversations. State
 * is arranged both through server API calls (WzhTestUtil.post with userId and tokenName) and
 * through the UI. Results are read back through getUserDesc as well as from the screens. Helpers
 * cover opening MainActivity on the Mine tab, starting the next queued activity while keeping its
 * controller, typing into item views, picking an age and tapping a named list row. Incoming chat
 * is simulated with RongIM.receiveMessage.
 */
package com.galdedex.pianoscene.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.explore.DynamicDetailActivity;
import com.galdedex.pianoscene.activity.explore.PublishDynamicActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.friend.ChatWithFriendActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.domain.CityInfo;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40–J45: the Mine tab, profile editing and the city picker, my posts, messages, friends and conversations. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Second user in the social tests: comments on my post and sends chat messages.
     */
    private UserModel mFriend;
    /**
     * The user the screens are checked for; it is logged in last in each test.
     */
    private UserModel mMe;
    /**
     * Id of the post created by friendCommentsOnMyPost, used as the comment's objectId.
     */
    private String mPostId;

    @Before
    public void setUp() {
        // Each test logs in its own users, so the shared setup only resets.
        WzhTestUtil.reset();
    }

    /** A friend who comments on my post (one unread message for me), and me, logged in. */
    private void friendCommentsOnMyPost() {
        mFriend = WzhTestUtil.loginNewUser("琴友小林");
        // Logged in after the friend, so mMe is the one logged in when the tests continue.
        mMe = WzhTestUtil.loginNewUser("我自己");
        // The addDiary answer is read as a plain string, which is the new post's id.
        mPostId = WzhTestUtil.post("diaryApiController/addDiary", "userId", mMe.getId(), "tokenName", MainApp.getToken(),
                "content", "今天练了肖邦").getAsString();
        // The comment carries type "3" and the post id as objectId; this is the one unread message
        // mMe should get.
        WzhTestUtil.post("commentApiController/addComment", "userId", mFriend.getId(), "tokenName", MainApp.getToken(),
                "type", "3", "objectId", mPostId, "content", "弹得真好");
    }

    /** MainActivity on its Mine tab. */
    private MainActivity mineTab() {
        // The guide flag is written before the activity is built, as in the other test classes
        // here.
        WzhSpUtil.putSp("isNewGuide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        // Unlike most waits here, this one is a fixed 200 ms settle with no condition to poll.
        WzhTestUtil.settle(200);
        return main;
    }

    /** startNext, keeping the controller. */
    private static ActivityController<? extends Activity> nextController() {
        // Takes the next queued intent and builds its activity from the component class name with
        // that same intent. Unlike startNext it returns the controller, so a later intent can be
        // delivered through newIntent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            WzhTestUtil.idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // The class name came from a started intent, so a missing class is turned into an
            // unchecked failure.
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject userDesc(String id) {
        // The same id is passed as both userId and toId, so the user reads their own details.
        return WzhTestUtil.post("userApiController/getUserDesc", "userId", id, "tokenName", MainApp.getToken(), "toId", id)
                .getAsJsonObject();
    }

    private static void type(WzhItemEnterView item, String text) {
        // Writes into the item view's inner EditText, the field that save reads.
        item.getEt().setText(text);
    }

    private static void pickAge(Activity edit, int age) {
        WzhTestUtil.click(edit.findViewById(R.id.wie_eu_age));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.np_num);
        // The picker must open at 18 each time; the requested age is then set and confirmed with
        // tv_sn_ok.
        assertEquals(18, picker.getValue());
        picker.setValue(age);
        WzhTestUtil.click(dialog.findViewById(R.id.tv_sn_ok));
    }

    /** Taps the row of the province or city with that name. */
    private static void tapRow(ListView list, String name) {
        // Linear scan over the adapter; a row matches on either its province or its city name, so
        // the same helper serves both lists.
        for (int i = 0; i < list.getCount(); i++) {
            CityInfo info = (CityInfo) list.getAdapter().getItem(i);
            if (name.equals(info.getProvinceName()) || name.equals(info.getCityName())) {
                // The click uses a row view built by the adapter, with position i as both position
                // and id, and then idles so the started screen is queued.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                WzhTestUtil.idle();
                return;
            }
        }
        // No matching row fails the test with the missing name.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void j40_mineTabShowsProfileAndUnreadDots() {
        friendCommentsOnMyPost();
        // The nickname is changed on the server before MainActivity exists, so the tab must pick
        // up the new name by itself; MainApp.sUserModel is checked too.
        WzhTestUtil.post("userApiController/saveInfo", "userId", mMe.getId(), "tokenName", MainApp.getToken(), "nickname", "新名字");
        MainActivity main = mineTab();
        WzhTestUtil.idleUntil(() -> "新名字".equals(((TextView) main.findViewById(R.id.tv_fm_name)).getText().toString()), 5000);
        assertEquals("新名字", MainApp.sUserModel.getNickname());
        assertTrue(WzhTestUtil.texts(main).contains("020-00000000"));
        View dynamicDot = main.findViewById(R.id.iv_fm_dynamic_notice);
        View chatDot = main.findViewById(R.id.iv_fm_friend_notice);
        // No chat message exists yet, so the friend dot stays hidden.
        assertFalse(chatDot.isShown());
        // shown again: the unread count of messages about my posts
        WzhTestUtil.click(main.findViewById(R.id.tv_main_hot));
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        // After leaving for the hot tab and coming back, the test waits up to 5000 ms for the
        // dynamic dot caused by the friend's comment.
        WzhTestUtil.idleUntil(dynamicDot::isShown, 5000);
        // a chat message arrives
        RongIM.getInstance().receiveMessage(Message.obtain(mFriend.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        WzhTestUtil.idle();
        assertTrue(chatDot.isShown());
    }

    @Test
    public void j41_editProfileWithAvatarAndSave() {
        mMe = WzhTestUtil.loginNewUser("编辑前");
        MainActivity main = mineTab();
        WzhTestUtil.click(main.findViewById(R.id.tv_fm_edit));
        Activity edit = WzhTestUtil.startNext();
        // The edit screen opens with its title, the save label, the current nickname and the phone
        // number already filled in.
        assertTrue(WzhTestUtil.texts(edit).containsAll(Arrays.asList("编辑资料", "保存", "编辑前", mMe.getPhone())));
        // avatar from the camera
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WzhTestUtil.click(edit.findViewById(R.id.rl_eu_avatar));
        // The dialog's first button is the camera choice, which the ACTION_IMAGE_CAPTURE check
        // below confirms.
        WzhTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_first_select));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is faked with a 40x40 bitmap in the "data" extra, where
        // ACTION_IMAGE_CAPTURE returns its thumbnail.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        type(edit.findViewById(R.id.wie_eu_nick_name), "肖邦迷");
        type(edit.findViewById(R.id.wie_eu_true_name), "林小琴");
        pickAge(edit, 25);
        // The age row shows the value picked in the dialog.
        assertEquals("25", ((WzhItemEnterView) edit.findViewById(R.id.wie_eu_age)).getTvContent());
        ((EditText) edit.findViewById(R.id.et_eu_sign)).setText("每天练琴一小时");
        ((EditText) edit.findViewById(R.id.et_eu_intro)).setText("业余钢琴爱好者");
        WzhTestUtil.click(edit.findViewById(R.id.tv_base_right));
        // Saving is asynchronous: the test waits up to 5000 ms for the screen to finish, then
        // checks the toast and the server copy.
        WzhTestUtil.idleUntil(edit::isFinishing, 5000);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        JsonObject user = userDesc(mMe.getId());
        assertEquals("肖邦迷", user.get("nickname").getAsString());
        assertEquals("林小琴", user.get("trueName").getAsString());
        assertEquals(25, user.get("age").getAsInt());
        // The signature field is stored under label and the intro under intro.
        assertEquals("每天练琴一小时", user.get("label").getAsString());
        assertEquals("业余钢琴爱好者", user.get("intro").getAsString());
        // After the camera result the saved avatar is non-empty.
        assertFalse(user.get("avatar").getAsString().isEmpty());
        // the Mine tab hears the saved user
        assertEquals("林小琴", ((TextView) main.findViewById(R.id.tv_fm_name)).getText().toString());
    }

    @Test
    public void j42_pickProvinceAndCityFromCityDb() {
        mMe = WzhTestUtil.loginNewUser("选城市");
        WzhTestUtil.click(mineTab().findViewById(R.id.tv_fm_edit));
        ActivityController<? extends Activity> editController = nextController();
        Activity edit = editController.get();
        WzhTestUtil.click(edit.findViewById(R.id.wie_eu_city));
        Activity provinces = WzhTestUtil.startNext();
        assertTrue(WzhTestUtil.texts(provinces).contains("选择城市"));
        WzhTestUtil.idleUntil(() -> provinces.findViewById(R.id.lv_base) != null, 5000);
        ListView list = provinces.findViewById(R.id.lv_base);
        // Over 30 entries show the province list has loaded in full.
        assertTrue(list.getCount() > 30);
        tapRow(list, "广东省");
        Activity cities = WzhTestUtil.startNext();
        // The city screen takes the tapped province as its title.
        assertEquals("广东省", ((TextView) cities.findViewById(R.id.tv_base_center_title)).getText().toString());
        WzhTestUtil.idleUntil(() -> cities.findViewById(R.id.lv_base) != null, 5000);
        ListView cityList = cities.findViewById(R.id.lv_base);
        tapRow(cityList, "深圳市");
        // EditUserActivity is singleTask: the chosen city comes back to the same screen
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent started after the city tap targets the edit screen's class.
        assertEquals(edit.getClass().getName(), back.getComponent().getClassName());
        // Robolectric only records the started intent, so it is handed to the existing edit screen
        // through its controller.
        editController.newIntent(back);
        // The row shows province and city names joined, e.g. 广东省 + 深圳市.
        assertEquals("广东省深圳市", ((WzhItemEnterView) edit.findViewById(R.id.wie_eu_city)).getTvContent());
        // True name and age are filled because save refuses without them, as the validation test
        // shows.
        type(edit.findViewById(R.id.wie_eu_true_name), "林小琴");
        pickAge(edit, 30);
        WzhTestUtil.click(edit.findViewById(R.id.tv_base_right));
        WzhTestUtil.idleUntil(edit::isFinishing, 5000);
        JsonObject user = userDesc(mMe.getId());
        // The CityInfo sent back in the intent supplies the ids the server must now hold.
        CityInfo chosen = (CityInfo) back.getSerializableExtra("cityInfo");
        assertEquals(chosen.provinceId, user.get("provinceId").getAsString());
        assertEquals(chosen.cityId, user.get("cityId").getAsString());
    }

    @Test
    public void editProfileChecksNicknameTrueNameAndAgeBeforeSaving() {
        mMe = WzhTestUtil.loginNewUser("校验");
        WzhTestUtil.click(mineTab().findViewById(R.id.tv_fm_edit));
        Activity edit = WzhTestUtil.startNext();
        View save = edit.findViewById(R.id.tv_base_right);
        WzhTestUtil.click(save);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(edit.findViewById(R.id.wie_eu_true_name), "林小琴");
        WzhTestUtil.click(save);
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());
        pickAge(edit, 20);
        // The nickname is prefilled from login, so it is cleared here to reach its check.
        type(edit.findViewById(R.id.wie_eu_nick_name), "");
        WzhTestUtil.click(save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // After a short settle the screen must still be open and the server nickname unchanged.
        WzhTestUtil.settle(200);
        assertFalse(edit.isFinishing());
        assertEquals("校验", userDesc(mMe.getId()).get("nickname").getAsString());
    }

    @Test
    public void j43_j44_myPostsThenMessageListOpensThePost() {
        friendCommentsOnMyPost();
        // A second post gets a comment and is then deleted, so the message list must show its
        // deleted placeholder while the post list omits it.
        String gone = WzhTestUtil.post("diaryApiController/addDiary", "userId", mMe.getId(), "tokenName", MainApp.getToken(),
                "content", "这条会删掉").getAsString();
        WzhTestUtil.post("commentApiController/addComment", "userId", mFriend.getId(), "tokenName", MainApp.getToken(),
                "type", "3", "objectId", gone, "content", "也不错");
        WzhTestUtil.post("diaryApiController/delDiary", "userId", mMe.getId(), "tokenName", MainApp.getToken(), "diaryId", gone);
        MainActivity main = mineTab();
        WzhTestUtil.click(main.findViewById(R.id.tv_main_hot));
        // The hot-then-Mine round trip comes before the wait for the dynamic dot, as in j40.
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        WzhTestUtil.idleUntil(() -> main.findViewById(R.id.iv_fm_dynamic_notice).isShown(), 5000);
        View mineDot = main.findViewById(R.id.iv_fm_dynamic_notice);
        WzhTestUtil.click(main.findViewById(R.id.fl_fm_dynamic));
        Activity posts = WzhTestUtil.startNext();
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(posts).contains("今天练了肖邦"), 5000);
        assertTrue(WzhTestUtil.texts(posts).contains("我的动态"));
        // Only the deleted post is missing from my posts.
        assertFalse(WzhTestUtil.texts(posts).contains("这条会删掉"));
        WzhTestUtil.idleUntil(posts.findViewById(R.id.iv_base_notice)::isShown, 5000);
        ListView list = posts.findViewById(R.id.lv_base);
        // Row 0 opens the post detail; only the started intent's class is checked, and no activity
        // is built.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(DynamicDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The edit icon on the posts screen leads to publishing.
        WzhTestUtil.click(posts.findViewById(R.id.iv_md_edit));
        assertEquals(PublishDynamicActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // J44: the chat icon of the title opens the messages; the badges go
        WzhTestUtil.click(posts.findViewById(R.id.iv_base_right));
        Activity msgs = WzhTestUtil.startNext();
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(msgs).contains("弹得真好"), 5000);
        List<String> texts = WzhTestUtil.texts(msgs);
        assertTrue(texts.containsAll(Arrays.asList("消息列表", "琴友小林", "该动态已被删除")));
        // Opening the message list clears the Mine dot and, on the server, the unread count.
        assertFalse(mineDot.isShown());
        assertEquals(0, WzhTestUtil.post("userApiController/getMsgCountUnRead", "userId", mMe.getId(),
                "tokenName", MainApp.getToken()).getAsInt());
        ListView rows = msgs.findViewById(R.id.lv_base);
        // The row order is not fixed, so the row is picked from where the texts appear: if the
        // live comment's text comes before the deleted placeholder (say index 5 against 9), row 0
        // is used, otherwise row 1.
        View live = rows.getChildAt(texts.indexOf("弹得真好") < texts.indexOf("该动态已被删除") ? 0 : 1);
        // Tapping the live message's content opens the detail of my post.
        WzhTestUtil.click(live.findViewById(R.id.ll_item_msg_content));
        Activity detail = WzhTestUtil.startNext();
        assertEquals(DynamicDetailActivity.class, detail.getClass());
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(detail).contains("今天练了肖邦"), 5000);
    }

    @Test
    public void j45_friendsAndConversationsWithUnreadCount() {
        mFriend = WzhTestUtil.loginNewUser("琴友小林");
        mMe = WzhTestUtil.loginNewUser("我自己");
        // mMe follows the friend, which is why the friend appears in the friends list.
        WzhTestUtil.post("attendApiController/addAttend", "userId", mMe.getId(), "tokenName", MainApp.getToken(), "toId", mFriend.getId());
        MainActivity main = mineTab();
        // The message arrives before the friends screen opens, so its badge must already read 1.
        RongIM.getInstance().receiveMessage(Message.obtain(mFriend.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        WzhTestUtil.click(main.findViewById(R.id.fl_fm_friend));
        Activity friends = WzhTestUtil.startNext();
        TextView badge = friends.findViewById(R.id.tv_mf_msg_num);
        assertEquals("1", badge.getText().toString());
        // The friends tab is selected when the screen opens.
        assertTrue(friends.findViewById(R.id.tv_mf_friend).isSelected());
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(friends).contains("琴友小林"), 5000);
        // the chat tab lists the conversation, titled by the user info the app fetches
        WzhTestUtil.click(friends.findViewById(R.id.tv_mf_chat));
        // The conversation title combines the friend's name with the unread count in brackets.
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(friends).contains("琴友小林 (1)"), 5000);
        RongIM.getInstance().receiveMessage(Message.obtain(mFriend.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("练琴去")));
        WzhTestUtil.idle();
        // A second message raises the same badge view to 2 after idling.
        assertEquals("2", badge.getText().toString());
        // The conversation list is the first child of the content frame.
        ListView conversations = (ListView) ((ViewGroup) friends.findViewById(R.id.fl_mf_content)).getChildAt(0);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        // the rong:// route of the manifest
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent from the conversation tap is resolved against the manifest, not by class
        // name, and must reach ChatWithFriendActivity.
        assertEquals(ChatWithFriendActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Built with that same intent, the chat screen shows the friend's name.
        Activity chat = Robolectric.buildActivity(ChatWithFriendActivity.class, open).setup().get();
        assertTrue(WzhTestUtil.texts(chat).contains("琴友小林"));
        // The back icon finishes the friends screen.
        WzhTestUtil.click(friends.findViewById(R.id.iv_mf_back));
        assertTrue(friends.isFinishing());
    }
}
