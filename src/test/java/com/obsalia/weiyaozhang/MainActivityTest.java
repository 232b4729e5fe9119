/*
 * Checks the main screen against the stub server through the AppTest helpers. It covers the five
 * tabs and the cart badge, exit on a quick second back press, and logout when the chat client
 * posts a login state change.
 */
package com.obsalia.weiyaozhang;

import android.content.Intent;
import android.view.KeyEvent;

import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.fragment.AllFragment;
import com.obsalia.weiyaozhang.fragment.HomeFragment;
import com.obsalia.weiyaozhang.fragment.MyFragment;
import com.obsalia.weiyaozhang.http.DATA;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /** The next screen Main starts; the permission request that it starts has no component. */
    private static String nextScreen(MainActivity main) {
        Intent[] i = new Intent[1];
        // next consumes each started intent, so the loop skips the permission request's intent,
        // which has no component, until a screen's intent appears.
        waitFor(() -> (i[0] = next(main)) != null && i[0].getComponent() != null);
        return i[0].getComponent().getClassName();
    }

    private static Object shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void fiveTabsShowTheirScreensAndTheCartBadgeCountsLines() {
        signIn();
        addToCart(101, 2);
        addToCart(102, 1);
        addToCart(110, 1);
        MainActivity main = start(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertTrue(shown(main) instanceof HomeFragment);
        // Three distinct SKUs make three cart lines, so the badge on tab 2 reads 3, not the
        // quantity total of 4.
        waitFor(() -> tabs.getSignCount(2) == 3);
        tabs.selectTab(1);
        waitFor(() -> shown(main) instanceof AllFragment && ((AllFragment) shown(main)).isVisible());
        tabs.selectTab(4);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isVisible()));
        tabs.selectTab(2);
        // The cart tab starts GWCActivity instead of showing a fragment.
        assertEquals(GWCActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void backTwiceWithinASecondExits() {
        signIn();
        MainActivity main = start(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only warns and leaves the screen open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void chatLoginStateEventLogsOutToLogin() {
        signIn();
        // A Main that was opened and closed earlier, so the check below can catch a second login
        // screen started by it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(); // an earlier Main, closed
        MainActivity main = start(MainActivity.class);
        JMessageClient.postEvent(new LoginStateChangeEvent());
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        // Logout clears the stored token to an empty string.
        assertEquals("", DATA.getToken());
        // Drains the remaining started intents; any intent with a component would be an extra
        // screen.
        for (Intent i; (i = next(main)) != null; )
            assertTrue("one login screen, not one more from the closed Main", i.getComponent() == null);
    }
}
