/*
 * Null-tolerant emptiness checks for lists: null counts as empty.
 */
package com.garteRex.common.core.utils.aes;

import java.util.List;

/**
 * 列表判断
 */
public class ListHelper
{
    public static boolean isEmpty(List<?> list)
    {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list)
    {
        return !isEmpty(list);
    }
}
