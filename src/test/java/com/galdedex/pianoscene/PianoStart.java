package com.galdedex.pianoscene;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galdedex.pianoscene.view.WzhEtWithLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (Robolectric is its host): starts the replacement server on 127.0.0.1, lets Robolectric
 * create MainApp and the launcher activity from the manifest, walks the guide, prints each screen's texts and
 * writes a PNG of the last one to target/piano-start.png. With -Dpiano.login=<phone> it logs that user in
 * with an SMS code. Run: mvn -B test -Dtest=PianoStart [-Dpiano.login=13800000001]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PianoStart {

    @Test
    public void start() throws Exception {
        System.out.println("[start] replacement server at " + WzhTestUtil.server().getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        WzhTestUtil.idle();
        ViewPager guide = screen.findViewById(R.id.vp_guide);
        if (guide != null && !screen.isFinishing()) {
            show(screen);
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            WzhTestUtil.click(screen.findViewById(R.id.btn_guide_start));
        }
        screen = WzhTestUtil.startNext();
        show(screen);
        String phone = System.getProperty("piano.login", "");
        if (!phone.isEmpty() && screen.findViewById(R.id.btn_login_login) != null) {
            // logs in with an SMS code, as a user would: the replacement server prints the code it issues
            WzhTestUtil.click(screen.findViewById(R.id.wtl_login_code));
            WzhEtWithLineView code = screen.findViewById(R.id.wel_code);
            ((WzhEtWithLineView) screen.findViewById(R.id.wel_phone)).setWzhEtWithLineText(phone);
            WzhTestUtil.click(code.getWzhEtWithLineRightTv());
            WzhTestUtil.idleUntil(() -> WzhTestUtil.server().getLastSmsCode(phone) != null, 10000);
            code.setWzhEtWithLineText(WzhTestUtil.server().getLastSmsCode(phone));
            WzhTestUtil.click(screen.findViewById(R.id.btn_login_login));
            WzhTestUtil.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
            screen = WzhTestUtil.startNext();
            WzhTestUtil.settle(2000);
        }
        show(screen);
        File png = new File("target/piano-start.png");
        WzhTestUtil.savePng(screen, png);
        System.out.println("[start] screen saved to " + png.getAbsolutePath());
    }

    private static void show(Activity screen) {
        WzhTestUtil.idle();
        System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + WzhTestUtil.texts(screen));
    }
}
