/*
 * Boots the app under Robolectric, which creates the application before the test method runs, then
 * checks that it is a MyApplication and that some captured log message contains onProxyCreate.
 */
package com.ixnora.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationForwardsLifecycleToConfiguredListener() {
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onProxyCreate")));
    }
}
