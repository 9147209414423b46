/*
 * Checks MiscUtils' input rules by example and the order of fields behind md5Sign.
 */
package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

    @Test
    public void fieldRules() {
        // By these cases a mobile number is 11 digits starting with 1.
        assertTrue(MiscUtils.isMobileNumber("13812345678"));
        assertFalse(MiscUtils.isMobileNumber("23812345678"));
        assertFalse(MiscUtils.isMobileNumber("1381234567"));
        assertTrue(MiscUtils.isPrintableAscii("abc123!@#"));
        // A space and non-ASCII characters both fail the printable-ASCII rule.
        assertFalse(MiscUtils.isPrintableAscii("abc 123"));
        assertFalse(MiscUtils.isPrintableAscii("密码"));
        // Chinese characters, letters, digits, spaces and underscores pass; "!" does not.
        assertTrue(MiscUtils.isValidName("张三 shop_1"));
        assertFalse(MiscUtils.isValidName("name!"));
    }

    @Test
    public void md5SignIsOverKeySortedParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Put in b-then-a order, so a matching digest shows md5Sign sorts the keys.
        params.put("b", "2");
        params.put("a", "1");
        params.put("timestamp", "201501011200");
        // md5 of "a=1&b=2&timestamp=201501011200"
        assertEquals(Md5Util.md5("a=1&b=2&timestamp=201501011200"), MiscUtils.md5Sign(params));
        // Checks Md5Util itself against a fixed lowercase hex digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }
}
