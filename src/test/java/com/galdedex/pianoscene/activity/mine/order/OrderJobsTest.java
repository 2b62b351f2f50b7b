package com.galdedex.pianoscene.activity.mine.order;

import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.utils.WzhToolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Before
    public void setUp() {
        WzhTestUtil.reset();
    }

    @Test
    public void clock() {
        System.out.println("CLOCK1 " + WzhToolUtil.getCurrentDate() + " " + new java.util.Date() + " " + System.currentTimeMillis());
        ShadowSystemClock.advanceBy(java.time.Duration.ofHours(2));
        System.out.println("CLOCK2 " + WzhToolUtil.getCurrentDate() + " " + new java.util.Date() + " " + System.currentTimeMillis());
    }
}
