/*
 * Checks the shared helpers that login, booking, practice and wallet code call: phone number
 * checks, date and time text, countdown and duration text, number formatting, the SHA-1 password
 * hash and public-key encryption. Each test gives fixed inputs and compares against exact expected
 * text, except where the value depends on the clock or on encryption.
 */
package com.galdedex.pianoscene.utils;

import com.galdedex.pianoscene.utils.commonUtil.SHA;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the login, booking, practice and wallet jobs rest on: phone checks, times, number formats, password hash, public-key encryption. */
public class WzhToolUtilTest {

    @Test
    public void phoneChecks() {
        // A mobile number passes only with 11 digits and an accepted prefix. Here 13 and 19 pass,
        // but 12 does not.
        assertTrue(WzhToolUtil.isPhone("13812345678"));
        assertTrue(WzhToolUtil.isPhone("19912345678"));
        assertFalse(WzhToolUtil.isPhone("12812345678"));
        assertFalse(WzhToolUtil.isPhone("1381234567"));
        assertFalse(WzhToolUtil.isPhone("138123456789"));
        // Null gives false rather than throwing.
        assertFalse(WzhToolUtil.isPhone(null));
        // A landline needs an area code, with or without a dash. An eight-digit local number alone
        // fails, and so does a mobile number.
        assertTrue(WzhToolUtil.isFixedPhone("010-88886666"));
        assertTrue(WzhToolUtil.isFixedPhone("07552345678"));
        assertFalse(WzhToolUtil.isFixedPhone("88886666"));
        assertFalse(WzhToolUtil.isFixedPhone("13812345678"));
    }

    @Test
    public void dateAndTimeHelpers() {
        // HH:mm is taken from a full date-time, from a time with seconds, or from text that is
        // already HH:mm. Null gives "".
        assertEquals("09:30", WzhToolUtil.subHourMin("2026-12-17 09:30:15"));
        assertEquals("21:00", WzhToolUtil.subHourMin("21:00:00"));
        assertEquals("21:00", WzhToolUtil.subHourMin("21:00"));
        assertEquals("", WzhToolUtil.subHourMin(null));
        assertEquals("2026-12-17", WzhToolUtil.subYearMonthDay("2026-12-17 09:30:15"));
        // 11:00 minus 09:30, both parsed with the same pattern, is 90 minutes = 5,400,000 ms.
        assertEquals(90 * 60 * 1000L, WzhToolUtil.convertStringDate2long("11:00", "HH:mm")
                - WzhToolUtil.convertStringDate2long("09:30", "HH:mm"));
        // Text that cannot be parsed gives 0 instead of an exception.
        assertEquals(0, WzhToolUtil.convertStringDate2long("bad", "yyyy-MM-dd HH:mm:ss"));
        // 5,400,000 ms divided by 3,600,000 ms per hour gives exactly 1.5.
        assertEquals(1.5f, WzhToolUtil.getHour(90 * 60 * 1000L), 0f);
        assertEquals("05", WzhToolUtil.formatterStr(5));
        assertEquals("12", WzhToolUtil.formatterStr(12));
        // The argument is in seconds: 3909 = 3600 + 5 × 60 + 9, so the result is 01:05:09, each
        // part padded to two digits.
        assertEquals("01:05:09", WzhToolUtil.getDownTime(3909));
        assertEquals("00:00:00", WzhToolUtil.getDownTime(0));
        assertEquals("1小时5分钟9秒", WzhToolUtil.getFormatterMillis(3909));
        // 1800 seconds has no hour part, so hours are left out and zero seconds are still written.
        assertEquals("30分钟0秒", WzhToolUtil.getFormatterMillis(1800));
        // The clock decides the value, so only the shape is checked.
        assertTrue(WzhToolUtil.getCurrentDate().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(WzhToolUtil.getCurrentTime().matches("\\d{2}:\\d{2}"));
    }

    @Test
    public void numberFormats() {
        assertEquals("12.50", WzhToolUtil.get2FloatPoint(12.5f));
        assertEquals("0.00", WzhToolUtil.get2FloatPoint(0f));
        // Two decimals, so 1.234 becomes 1.23.
        assertEquals("1.23", WzhToolUtil.get2FloatPoint(1.234f));
        assertEquals("4.5", WzhToolUtil.get1FloatPoint(4.5f));
        assertEquals("3.0", WzhToolUtil.get1FloatPoint(3f));
        assertEquals("", WzhToolUtil.changeStringNull(null));
        assertEquals("a", WzhToolUtil.changeStringNull("a"));
    }

    @Test
    public void passwordIsSha1Hex() {
        // The result is lowercase hex of SHA-1: 20 bytes, so 40 characters for any input.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA.encryptToSHA("abc"));
        assertEquals(40, SHA.encryptToSHA("123456").length());
    }

    @Test
    public void publicKeyEncryptionKeepsTheBase64Case() {
        String encrypted = WzhCommonUtil.getEncryptByPublicKey("123456");
        // The Base64 text must decode to exactly 256 bytes.
        assertEquals(256, android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT).length);
        // The check passes only if there is at least one lowercase letter. Upper-cased Base64
        // would decode to different bytes.
        assertFalse(encrypted.equals(encrypted.toUpperCase()));
    }
}
