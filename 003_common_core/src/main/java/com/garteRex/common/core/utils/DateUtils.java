/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss and counts whole calendar days between two such
 * strings.
 */
package com.garteRex.common.core.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * 时间工具类
 */
public class DateUtils
{
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern(YYYY_MM_DD_HH_MM_SS);

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime()
    {
        return LocalDateTime.now().format(FORMATTER);
    }

    /**
     * 两个时间(yyyy-MM-dd HH:mm:ss)相差的天数
     */
    public static int diffDay(String startTime, String endTime)
    {
        // Both times lose their time of day before counting, so 23:59:59 and two seconds later on
        // the next day give 1. An earlier end gives a negative count, and a string in any other
        // format throws DateTimeParseException.
        LocalDate start = LocalDateTime.parse(startTime, FORMATTER).toLocalDate();
        LocalDate end = LocalDateTime.parse(endTime, FORMATTER).toLocalDate();
        return (int) ChronoUnit.DAYS.between(start, end);
    }
}
