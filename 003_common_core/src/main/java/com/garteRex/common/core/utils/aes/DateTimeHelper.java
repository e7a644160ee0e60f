/*
 * Formats the current time, today and tomorrow as strings, and turns epoch-millisecond strings
 * into yyyy-MM-dd HH:mm:ss in the JVM's default time zone. getNowDay simply delegates to
 * getNowDate.
 */
package com.garteRex.common.core.utils.aes;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * 时间格式
 */
public class DateTimeHelper
{
    /**
     * DateTimeFormatter is immutable and thread-safe, so one shared instance serves all threads.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getNowTime()
    {
        return LocalDateTime.now().format(TIME);
    }

    /** 当天 yyyy-MM-dd */
    public static String getNowDate()
    {
        return LocalDate.now().format(DAY);
    }

    /** 当天 yyyy-MM-dd */
    public static String getNowDay()
    {
        return getNowDate();
    }

    /** 明天 yyyy-MM-dd */
    public static String getNextDay()
    {
        // Adds one calendar day, so month and year ends roll over correctly.
        return LocalDate.now().plusDays(1).format(DAY);
    }

    /** 当前毫秒数 */
    public static long getLongTime()
    {
        return System.currentTimeMillis();
    }

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss, 空值原样返回 */
    public static String getTimesUPDown(String millis)
    {
        // Null, empty and whitespace-only input comes back unchanged, because StringHelper trims
        // before testing.
        if (StringHelper.isEmpty(millis))
        {
            return millis;
        }
        // Input that is not a whole number throws NumberFormatException; "0" gives the epoch start
        // shown in the JVM's zone.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(millis)), ZoneId.systemDefault()).format(TIME);
    }
}
