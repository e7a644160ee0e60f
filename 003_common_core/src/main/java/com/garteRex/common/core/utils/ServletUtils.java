/*
 * Gives static access to the servlet request that Spring's RequestContextHolder has bound to the
 * current thread.
 */
package com.garteRex.common.core.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端工具类
 */
public class ServletUtils
{
    /**
     * 获取当前请求, 不在请求线程中时为 null
     */
    public static HttpServletRequest getRequest()
    {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // instanceof is false for null as well, so outside a request thread the result is null;
        // BaseController.startPage calls getParameter on it directly and must run inside a
        // request.
        if (attributes instanceof ServletRequestAttributes)
        {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }
}
