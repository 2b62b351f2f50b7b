/*
 * Robolectric tests for the supervisor-bond screen (LoveBoundActivity) and the task-publishing and
 * rules screens it leads to, each run against a freshly reset test server with two newly logged-in
 * users. The other side's actions are posted straight to the server through as(), and the screen
 * is then opened, or reopened, through loveBound(), which reuses one MainActivity per test. page()
 * and head() wait for a tab's fragment to finish loading before returning its view or its list
 * header. Each test checks the visible views and then cross-checks server state with getMySeer or
 * getTaskList.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.mine.LoveBoundFragment;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;
import static com.galdedex.pianoscene.WzhTestUtil.awaitToast;
import static com.galdedex.pianoscene.WzhTestUtil.open;
import static com.galdedex.pianoscene.WzhTestUtil.pullToRefresh;

/** J56 bind a supervisor, J57 break the bond, J58 publish a task, J59 current and past tasks, J60 the rules. */
@RunWith(RobolectricTestRunner.class)
public class LoveJobsTest {
    /**
     * Users created in setUp; the on-screen checks show the second login acting as the current
     * user, and the first as the other side.
     */
    private UserModel mA;
    private UserModel mB;
    /**
     * Null until the first loveBound() call in a test, which builds it; later calls reuse it.
     */
    private Activity mMain;

    @Before
    public void setUp() {
        // Reset comes first so both logins and every later call start from an empty server.
        WzhTestUtil.reset();
        mA = WzhTestUtil.loginNewUser("甲");
        mB = WzhTestUtil.loginNewUser("乙");
        WzhSpUtil.putSp("isNewGuide", false);
    }

    /** A server call made by the given user (the other side's actions). */
    private static JsonElement as(UserModel user, String action, String... keysAndValues) {
        // userId and tokenName always come first, followed by the caller's pairs, so keysAndValues
        // must hold key/value pairs in order. The token is the app's current one whichever user is
        // passed.
        List<String> kv = new ArrayList<>(Arrays.asList("userId", user.getId(), "tokenName", MainApp.getToken()));
        kv.addAll(Arrays.asList(keysAndValues));
        return WzhTestUtil.post(action, kv.toArray(new String[0]));
    }

    /** LoveBoundActivity opened from wie_fm_bound on the Mine tab of MainActivity. */
    private Activity loveBound() {
        // Only the first call builds MainActivity and switches to the Mine tab. Later calls open a
        // new bond screen from that same activity, which makes it load state changed by as() calls
        // made in between.
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
            WzhTestUtil.click(mMain.findViewById(R.id.tv_main_mine));
            WzhTestUtil.idleUntil(() -> mMain.findViewById(R.id.wie_fm_bound) != null, 5000);
        }
        // Each call opens a new LoveBoundActivity, so its tabs load again from the server.
        Activity lb = open(mMain, R.id.wie_fm_bound);
        assertEquals(LoveBoundActivity.class, lb.getClass());
        return lb;
    }

    /** The loaded page of a tab. */
    private static View page(Activity lb, int tab) {
        // The waits run in order because each depends on the one before: the pager view, then its
        // adapter, then the fragment's view with its loading view gone, which marks the data as
        // loaded.
        WzhTestUtil.idleUntil(() -> lb.findViewById(R.id.vp_lb_content) != null, 5000);
        ViewPager pager = lb.findViewById(R.id.vp_lb_content);
        WzhTestUtil.idleUntil(() -> pager.getAdapter() != null, 5000);
        pager.setCurrentItem(tab);
        LoveBoundFragment f = (LoveBoundFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        WzhTestUtil.idleUntil(() -> f.getView() != null && f.mWzhLoadPagerView.getVisibility() == View.GONE, 5000);
        return f.getView();
    }

    /** The header of a tab's list: the relation and the current task. */
    private static View head(Activity lb, int tab) {
        ListView list = page(lb, tab).findViewById(R.id.lv_base);
        // Row 0 of the list is taken as the header, the relation and the current task, so the
        // tab's list must have that row.
        return list.getAdapter().getView(0, null, list);
    }

    private static boolean shown(View v, int id) {
        // Throws NullPointerException if the view has no child with that id.
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void bindSupervisorByUserNumber_relationShownOnBothTabs() {
        // Before the screen opens, the first user picks the current user by user number, so that
        // relation appears on the second tab.
        as(mA, "userApiController/addSeer", "userNo", mB.getUserNo());
        Activity lb = loveBound();
        View head = head(lb, 0);
        // With no supervisor yet, tab 0 shows the open-bond form.
        assertTrue(shown(head, R.id.ll_lb_open_bound));
        ((EditText) head.findViewById(R.id.et_lb_id)).setText(mA.getUserNo());
        WzhTestUtil.click(head.findViewById(R.id.btn_lb_open));
        WzhTestUtil.idleUntil(() -> shown(head, R.id.ll_lb_close_bound), 5000);
        assertEquals("甲", text(head, R.id.tv_lb_name));
        assertEquals("ID:" + mA.getUserNo(), text(head, R.id.tv_lb_id));
        // The first user's toUser on the server is the current user, which confirms the bond from
        // the other side.
        assertEquals(mB.getId(), as(mA, "userApiController/getMySeer").getAsJsonObject().getAsJsonObject("toUser").get("id").getAsString());
        WzhTestUtil.click(head.findViewById(R.id.civ_lb_avatar));
        // Tapping the avatar starts the user detail screen.
        assertEquals(UserDetailActivity.class, WzhTestUtil.startNext().getClass());
        // the one who chose me, on the second tab
        View other = head(lb, 1);
        assertEquals("甲", text(other, R.id.tv_lb_name));
        assertEquals("ID:" + mA.getUserNo(), text(other, R.id.tv_lb_id));
    }

    @Test
    public void breakTheBond_applyRefusedByOther_refuseAndAgreeTheirApplications() {
        // The two users pick each other, so the current user has a bond on both tabs.
        as(mA, "userApiController/addSeer", "userNo", mB.getUserNo());
        as(mB, "userApiController/addSeer", "userNo", mA.getUserNo());
        JsonObject seerOfA = as(mA, "userApiController/getMySeer").getAsJsonObject();
        // From the first user's side, seerLog is the relation where they chose someone and toLog
        // the one where they were chosen; l1 and l2 name these for the break calls below.
        String l1 = seerOfA.getAsJsonObject("seerLog").get("id").getAsString();
        String l2 = seerOfA.getAsJsonObject("toLog").get("id").getAsString();

        View head = head(loveBound(), 0);
        // Breaking starts with a confirm dialog that names the supervisor; the positive button
        // only files an application, shown as a tip.
        WzhTestUtil.click(head.findViewById(R.id.btn_lb_close));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否解除与\"甲\"的牵绊", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        WzhTestUtil.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        WzhTestUtil.idleUntil(() -> shown(head, R.id.tv_lb_remove_tip), 5000);
        assertEquals(string(R.string.apply_remove_bound), text(head, R.id.tv_lb_remove_tip));

        // the other side refuses: shown when I come back
        as(mA, "userApiController/refuseBreak", "seeId", l2);
        assertTrue(shown(head(loveBound(), 0), R.id.tv_lb_other_refuse));

        // the other side applies on both relations: I refuse one and agree to the other
        as(mA, "userApiController/breakSee", "seeId", l1);
        as(mA, "userApiController/breakSee", "seeId", l2);
        Activity lb = loveBound();
        View mine = head(lb, 1);
        assertTrue(shown(mine, R.id.ll_lb_receive_remove));
        WzhTestUtil.click(mine.findViewById(R.id.tv_lb_refuse));
        WzhTestUtil.idleUntil(() -> shown(mine, R.id.tv_lb_remove_tip), 5000);
        assertEquals(string(R.string.refuse_apply), text(mine, R.id.tv_lb_remove_tip));
        // Refusing marks the first user's seerLog with breakTo "-1".
        assertEquals("-1", as(mA, "userApiController/getMySeer").getAsJsonObject().getAsJsonObject("seerLog").get("breakTo").getAsString());
        View seer = head(lb, 0);
        assertTrue(shown(seer, R.id.ll_lb_receive_remove));
        WzhTestUtil.click(seer.findViewById(R.id.tv_lb_agree));
        // Agreeing on tab 0 ends that bond, so the open-bond form comes back and the current
        // user's server record loses its seer field.
        WzhTestUtil.idleUntil(() -> shown(seer, R.id.ll_lb_open_bound), 5000);
        assertFalse(as(mB, "userApiController/getMySeer").getAsJsonObject().has("seer"));

        // agreeing on the second tab leaves no bond there
        as(mA, "userApiController/breakSee", "seeId", l1);
        lb = loveBound();
        WzhTestUtil.click(head(lb, 1).findViewById(R.id.tv_lb_agree));
        // The whole page is checked here, not the header, because the no-bond view replaces the
        // list.
        View page = page(lb, 1);
        WzhTestUtil.idleUntil(() -> shown(page, R.id.ll_lb_no_bound), 5000);
        assertFalse(as(mB, "userApiController/getMySeer").getAsJsonObject().has("toUser"));
    }

    @Test
    public void publishPracticeTaskWithCycleAndCount() {
        // A bond on tab 0 is required before a task can be published there.
        as(mB, "userApiController/addSeer", "userNo", mA.getUserNo());
        View head = head(loveBound(), 0);
        assertFalse(shown(head, R.id.ll_lb_task_now));
        WzhTestUtil.click(head.findViewById(R.id.ll_lb_publish));
        Activity publish = WzhTestUtil.startNext();
        assertEquals(PublishTaskActivity.class, publish.getClass());
        View send = publish.findViewById(R.id.tv_base_right);
        // Send checks the cycle before the count, so the cycle toast appears first.
        WzhTestUtil.click(send);
        assertEquals("请选择练习周期", ShadowToast.getTextOfLatestToast());
        WzhTestUtil.click(publish.findViewById(R.id.wie_pt_cycle));
        ListView cycles = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_type);
        // Position 1 of the cycle dialog is shown as "每周".
        shadowOf(cycles).performItemClick(1);
        WzhTestUtil.idle();
        assertEquals("每周", ((WzhItemEnterView) publish.findViewById(R.id.wie_pt_cycle)).getTvContent());
        WzhTestUtil.click(send);
        assertEquals("请输入练习次数", ShadowToast.getTextOfLatestToast());

        Activity num = open(publish, R.id.wie_pt_num);
        assertEquals(LoveTaskNumActivity.class, num.getClass());
        WzhItemEnterView count = num.findViewById(R.id.wie_tn_num);
        // The count screen rejects empty input, then 0, and only finishes once the value is above
        // zero.
        WzhTestUtil.click(num.findViewById(R.id.tv_base_right));
        assertEquals("请输入练习次数", ShadowToast.getTextOfLatestToast());
        count.setEtContent("0");
        WzhTestUtil.click(num.findViewById(R.id.tv_base_right));
        assertEquals("练习次数必须大于0", ShadowToast.getTextOfLatestToast());
        count.setEtContent("3");
        WzhTestUtil.click(num.findViewById(R.id.tv_base_right));
        assertTrue(num.isFinishing());
        // The finished count screen hands its value back to the publish screen.
        assertEquals("3", ((WzhItemEnterView) publish.findViewById(R.id.wie_pt_num)).getTvContent());

        WzhTestUtil.click(send);
        WzhTestUtil.idleUntil(publish::isFinishing, 5000);
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());
        // The header view taken before publishing is checked, so the bond screen must update it
        // without reopening.
        assertTrue(shown(head, R.id.ll_lb_task_now));
        assertEquals("每周练琴3次", text(head, R.id.tv_lb_num));
        // The same text is read back as taskNum, the first of the current user's tasks in
        // progress.
        assertEquals("每周练琴3次", as(mB, "userApiController/getTaskList", "doing", "1").getAsJsonArray().get(0)
                .getAsJsonObject().get("taskNum").getAsString());
    }

    @Test
    public void currentAndPastTasksOnEachTab_pullToRefresh() {
        as(mA, "userApiController/addSeer", "userNo", mB.getUserNo());
        as(mB, "userApiController/addSeer", "userNo", mA.getUserNo());
        // timeType 1, 2 and 3 are displayed as the daily, weekly and monthly texts asserted below.
        // The sign between the two tasks counts toward the first task only.
        as(mB, "userApiController/addTask", "timeType", "1", "num", "1");
        as(mB, "signApiController/addSign", "timeStart", "2026-01-01 10:00:00", "timeEnd", "2026-01-01 10:30:00");
        as(mB, "userApiController/addTask", "timeType", "2", "num", "3");
        as(mA, "userApiController/addTask", "timeType", "3", "num", "5");

        Activity lb = loveBound();
        View page = page(lb, 0);
        ListView list = page.findViewById(R.id.lv_base);
        View head = list.getAdapter().getView(0, null, list);
        // The header holds the latest task in progress; row 1 holds the earlier task, shown as
        // past with its finish mark.
        assertEquals("每周练琴3次", text(head, R.id.tv_lb_num));
        assertEquals(progress(mB), text(head, R.id.tv_lb_progress));
        assertTrue(shown(head, R.id.tv_lb_task_last));
        View past = list.getAdapter().getView(1, null, list);
        assertEquals("每天练琴1次", text(past, R.id.tv_lb_num));
        assertTrue(shown(past, R.id.iv_lb_finish));

        // pull to refresh shows new progress
        as(mB, "signApiController/addSign", "timeStart", "2026-01-02 10:00:00", "timeEnd", "2026-01-02 10:30:00");
        // Expected progress is read from the server before refreshing; the header built earlier
        // must reach that value after the pull.
        String now = progress(mB);
        pullToRefresh(page.findViewById(R.id.srl_base));
        WzhTestUtil.idleUntil(() -> now.equals(text(head, R.id.tv_lb_progress)), 5000);

        View other = head(lb, 1);
        assertEquals("每月练琴5次", text(other, R.id.tv_lb_num));
        // The first user's task has no signs, so the second tab shows 0/5 and no past-task marker.
        assertEquals("0/5", text(other, R.id.tv_lb_progress));
        assertFalse(shown(other, R.id.tv_lb_task_last));
    }

    private static String progress(UserModel user) {
        // Takes the first task in progress from the server; the user must have at least one.
        return as(user, "userApiController/getTaskList", "doing", "1").getAsJsonArray().get(0).getAsJsonObject()
                .get("progress").getAsString();
    }

    @Test
    public void leavingTheScreenReleasesItsPages() {
        // The bond screen is built by hand from the intent MainActivity queued, so the controller
        // can drive its pause, stop and destroy.
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_mine));
        WzhTestUtil.idleUntil(() -> mMain.findViewById(R.id.wie_fm_bound) != null, 5000);
        WzhTestUtil.click(mMain.findViewById(R.id.wie_fm_bound));
        org.robolectric.android.controller.ActivityController<LoveBoundActivity> lb =
                Robolectric.buildActivity(LoveBoundActivity.class, WzhTestUtil.peekNextScreen()).setup();
        page(lb.get(), 0);
        Object bound = ((FragmentPagerAdapter) ((ViewPager) lb.get().findViewById(R.id.vp_lb_content)).getAdapter()).getItem(0);
        // The loaded tab-0 fragment is registered with the default EventBus while the screen lives
        // and must no longer be registered once it is destroyed.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(bound));
        lb.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(bound));
    }

    @Test
    public void rulesShowTheServersFirstRule() {
        // The rules screen opens from the title bar's right button.
        Activity rule = open(loveBound(), R.id.tv_base_right);
        assertEquals(LoveBoundRuleActivity.class, rule.getClass());
        // The rules are loaded through loadDataWithBaseURL, so the test waits until that call has
        // happened before reading its data.
        WzhTestUtil.idleUntil(() -> shadowOf((WebView) rule.findViewById(R.id.wv_rule)).getLastLoadDataWithBaseURL() != null, 5000);
        WebView web = rule.findViewById(R.id.wv_rule);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>牵绊规则</h3>"));
    }

    @Test
    public void bindingValidations_andNoTaskWithoutBond() {
        View head = head(loveBound(), 0);
        EditText id = head.findViewById(R.id.et_lb_id);
        View open = head.findViewById(R.id.btn_lb_open);
        WzhTestUtil.click(open);
        // An empty number is rejected at once; the next two need a server reply, hence awaitToast.
        assertEquals("请输入牵绊者id号", ShadowToast.getTextOfLatestToast());
        id.setText("999999");
        WzhTestUtil.click(open);
        awaitToast("该用户不存在");
        // Entering the current user's own number gives the "not yourself" toast.
        id.setText(mB.getUserNo());
        WzhTestUtil.click(open);
        awaitToast("不能选择自己");

        // no bond: the server refuses the task
        WzhTestUtil.click(head.findViewById(R.id.ll_lb_publish));
        Activity publish = WzhTestUtil.startNext();
        WzhTestUtil.click(publish.findViewById(R.id.wie_pt_cycle));
        // Cycle position 0 and a count of 2 pass every check on the device, so the refusal comes
        // from the server because there is no bond.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_type)).performItemClick(0);
        Activity num = open(publish, R.id.wie_pt_num);
        ((WzhItemEnterView) num.findViewById(R.id.wie_tn_num)).setEtContent("2");
        WzhTestUtil.click(num.findViewById(R.id.tv_base_right));
        WzhTestUtil.click(publish.findViewById(R.id.tv_base_right));
        awaitToast("请先开启牵绊");
        assertFalse(publish.isFinishing());
    }
}
