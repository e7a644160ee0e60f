package com.garteRex.common.core.utils.aes;

/**
 * 字符串判断
 */
public class StringHelper
{
    public static boolean isEmpty(String str)
    {
        // Trimming first makes whitespace-only strings count as empty as well.
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }
}
