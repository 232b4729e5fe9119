/*
 * Checks the two paths out of WelcomeActivity. On a first start it leads to the three-page guide,
 * whose last page clears the guide flag and opens login. Once DATA.saveGuide has run, it instead
 * shows a countdown whose skip or expiry opens login or, when signed in, MainActivity. The main
 * looper's clock is advanced by hand to run the countdown out without real waiting.
 */
package com.obsalia.weiyaozhang.activity;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.http.DATA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstStartPagesThroughTheGuideThenLogsIn() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(GuideActivity.class.getName(), next(welcome).getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.in_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The next button stays INVISIBLE until the pager reaches its last page, index 2.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.bt_next).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_next).getVisibility());
        click(guide, R.id.bt_next);
        assertFalse(DATA.isGuide());
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    @Test
    public void laterStartCountsDownThenSkipOrTimeoutLeaves() {
        DATA.saveGuide();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // While the countdown runs, the skip label reads 点击跳过 followed by one digit and s.
        waitFor(() -> text(welcome, R.id.tv_skip).matches("点击跳过\\ds"));
        click(welcome, R.id.tv_skip);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        signIn();
        WelcomeActivity again = start(WelcomeActivity.class);
        waitFor(() -> text(again, R.id.tv_skip).matches("点击跳过\\ds")); // the countdown has begun
        // Seven seconds of main-looper time are enough to run the countdown out; because the user
        // is signed in, it opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothingLater() {
        DATA.saveGuide();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> text(welcome.get(), R.id.tv_skip).matches("点击跳过\\ds"));
        // Once the screen is destroyed, the same seven seconds must start no activity at all.
        welcome.pause().stop().destroy(); // back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(next(welcome.get()));
    }
}
