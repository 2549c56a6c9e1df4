/*
 * Checks that both callback activities are already finishing right after setup, with no intent
 * data given.
 */
package uni.A90C1AC.wxapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {
    @Test
    public void callbackActivitiesOpenAndClose() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }
}
