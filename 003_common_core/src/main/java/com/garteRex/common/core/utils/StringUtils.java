/*
 * Inherits all static helpers of Apache Commons Lang StringUtils and adds isNull, a plain null
 * check on any object.
 */
package com.garteRex.common.core.utils;

/**
 * 字符串工具类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils
{
    /**
     * 判断一个对象是否为空
     */
    public static boolean isNull(Object object)
    {
        return object == null;
    }
}
