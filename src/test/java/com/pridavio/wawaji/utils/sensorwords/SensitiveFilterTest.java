/*
 * Loads SensitiveFilter with the Robolectric application and expects a listed two-character word
 * to become two '*' marks, one per character, while a sentence without one comes back unchanged.
 */
package com.pridavio.wawaji.utils.sensorwords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SensitiveFilterTest {
    @Test
    public void masksListedWordAndKeepsOtherText() {
        SensitiveFilter filter = SensitiveFilter.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("你这个**，快抓娃娃", filter.filter("你这个笨蛋，快抓娃娃", '*'));
        assertEquals("今天运气真好", filter.filter("今天运气真好", '*'));
    }
}
