/*
 * Static helpers that convert between "yyyy-MM-dd HH:mm:ss" text, counts of seconds and date
 * patterns through SimpleDateFormat in the default time zone, plus one that writes non-ASCII
 * characters as escaped UTF-8 bytes.
 */
package com.solrirex.ztzb.ztzb_tbm_os.util;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公用函数: 时间与编码转换；时间戳以秒计
 */
public class CommFunctions {

    /** "yyyy-MM-dd HH:mm:ss" 转为秒数字符串，无法解析时为 "0" */
    public static String ChangeTimeToLong(String time) {
        try {
            // Dividing by 1000 drops the milliseconds; only ParseException is caught, so a null
            // time still throws.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** 秒数按给定格式转为日期字符串 */
    public static String ChangeLongToDate1(long seconds, String pattern) {
        // seconds * 1000 is computed as a long, so large counts do not overflow.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** 秒数转为时刻 "HH:mm:ss" */
    public static String ChangeLongToTime(int seconds) {
        // Gives only a time of day; for example 3600 gives 01:00:00 only when the default zone is
        // UTC.
        return ChangeLongToDate1(seconds, "HH:mm:ss");
    }

    /** 去掉时间的毫秒部分 */
    public static String TimeNoMS(String time) {
        if (time == null) {
            return null;
        }
        int dot = time.indexOf('.');
        // Example: "12:30:45.123" becomes "12:30:45", and text with no dot comes back unchanged.
        return dot < 0 ? time : time.substring(0, dot);
    }

    /** "yyyy-MM-dd" 转为日期，无法解析时为 null */
    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 非 ASCII 字符转为 UTF-8 字节的 "\xx" 形式 */
    public static String toUtf8String(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c < 128) {
                sb.append(c);
                continue;
            }
            try {
                for (byte b : String.valueOf(c).getBytes("UTF-8")) {
                    // Every UTF-8 byte of a character at or above 128 is at least 0x80, so each
                    // one yields two upper-case hex digits; for example é becomes \C3\A9.
                    sb.append('\\').append(Integer.toHexString(b & 0xff).toUpperCase());
                }
            } catch (UnsupportedEncodingException e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
