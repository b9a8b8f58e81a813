package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.ActivityGetStart;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    @Test
    public void getStartOpensHome() {
        Activity start = Robolectric.buildActivity(ActivityGetStart.class).setup().get();
        start.findViewById(R.id.getstart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
    }
}
