/*
 * Checks the app's start flow through Robolectric: the launcher intent, the swipe-through guide,
 * going on to login, and restoring a saved session on restart. The second test checks the numbered
 * overlay guide on the main screen and that finishing it stores the flag that stops it from
 * showing again. Each test begins with WzhTestUtil.reset and reaches new activities through
 * WzhTestUtil.startNext.
 */
package com.galdedex.pianoscene.activity.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.user.LoginActivity;
import com.galdedex.pianoscene.utils.WzhSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 launch and restore the saved session, J2 the first-use overlay guide on the Enjoy tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Application mApp;

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * Requires that the package's launcher intent targets GuideActivity; the guide is then built
     * with that same intent, so it sees what a real launch passes.
     */
    private Activity launch() {
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        WzhTestUtil.idle();
        return guide;
    }

    @Test
    public void firstRunShowsGuideThenLogin_savedSessionOpensMainTabs() {
        Activity guide = launch();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.btn_guide_start);
        // The start button stays hidden until the last guide page is shown.
        assertFalse(start.isShown());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        WzhTestUtil.click(start);
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, WzhTestUtil.startNext().getClass());

        // a saved user is restored when the app starts again, and the launcher goes straight to the tabs
        String id = WzhTestUtil.loginNewUser("启动").getId();
        // Clearing the static user and running onCreate again acts as a restart, so the user must
        // come back from saved storage.
        MainApp.sUserModel = null;
        ((MainApp) mApp).onCreate();
        assertEquals(id, MainApp.sUserModel.getId());
        // With a user restored, the guide finishes at once and opens MainActivity instead of its
        // pages.
        assertTrue(launch().isFinishing());
        Activity main = WzhTestUtil.startNext();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(WzhTestUtil.texts(main).containsAll(java.util.Arrays.asList("乐享", "探索", "热门", "我的")));
    }

    @Test
    public void enjoyTabOverlayGuideStepsThroughAndIsNotShownAgain() {
        WzhTestUtil.loginNewUser("新手");
        WzhSpUtil.putSp(com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil.IS_FIRST_APP, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        WzhTestUtil.settle(300);
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertNotNull(popup);
        View content = popup.getContentView();
        // Tapping image N reveals step N+1's layout for N from 1 to 4; the ids are numbered, so
        // they are looked up by name at run time.
        for (int step = 1; step <= 4; step++) {
            View next = content.findViewById(mApp.getResources().getIdentifier("iv_ng_" + step, "id", mApp.getPackageName()));
            WzhTestUtil.click(next);
            assertTrue(content.findViewById(mApp.getResources().getIdentifier("ll_ng_" + (step + 1), "id", mApp.getPackageName())).isShown());
        }
        WzhTestUtil.click(content.findViewById(R.id.iv_ng_5));
        assertFalse(popup.isShowing());
        // The default of true means that a false result was really stored when image 5 closed the
        // guide.
        assertFalse(WzhSpUtil.getSp().getBoolean("isNewGuide", true));
    }
}
