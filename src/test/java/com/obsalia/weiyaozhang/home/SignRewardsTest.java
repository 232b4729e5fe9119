/*
 * Tests the sign-in rewards screen, where opening it signs in for the day. `steps` reads the four
 * step icons as one string: 'x' where the icon was created from the done drawable and '-'
 * otherwise. For example, two days done gives "xx--". The screen is opened twice; the second open
 * must leave the run unchanged.
 */
package com.obsalia.weiyaozhang.home;

import android.widget.ImageView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.SignRewardsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 签到有礼: opening the screen signs in once a day and lights the steps done. */
public class SignRewardsTest extends HomeAreaTest {

    private static String steps(SignRewardsActivity a) {
        StringBuilder s = new StringBuilder();
        // Robolectric's drawable shadow records the resource id a drawable came from, so the check
        // compares resources, not pixels.
        for (int id : new int[]{R.id.iva1, R.id.iva2, R.id.iva3, R.id.iva4})
            s.append(shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.home_sign_done ? 'x' : '-');
        return s.toString();
    }

    @Test
    public void openingSignsInOnceADayAndShowsTheRun() {
        signIn(); // signed in yesterday, a run of one day
        SignRewardsActivity a = start(SignRewardsActivity.class);
        waitFor(() -> text(a, R.id.tv_msg).startsWith("今日已签到"));
        assertEquals("连续签到领好礼", text(a, R.id.tv_title));
        // The served data sets a one-day run, and this open makes it two, with two days left to
        // the fourth-day reward.
        assertEquals("今日已签到，已连续签到2天，再签2天可领10元优惠券", text(a, R.id.tv_msg));
        assertEquals("xx--", steps(a));
        assertEquals("第4天\n10元优惠券", text(a, R.id.tva4));
        SignRewardsActivity again = start(SignRewardsActivity.class);
        waitFor(() -> text(again, R.id.tv_msg).length() > 0);
        // A second sign-in on the same day should change nothing, so a fixed pause gives any
        // change time to show before the steps are read again.
        pause(1000);
        assertEquals("xx--", steps(again));
    }
}
