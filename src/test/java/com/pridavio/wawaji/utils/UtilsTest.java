/*
 * Checks Utils.isMobile on an eleven-digit number beginning 138 and on the same digits cut to ten.
 */
package com.pridavio.wawaji.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    @Test
    public void isMobileAcceptsMainlandNumberAndRefusesShortOne() {
        assertTrue(Utils.isMobile("13812345678"));
        assertFalse(Utils.isMobile("1381234567"));
    }
}
