/*
 * Finds the client address of a request, preferring proxy headers over the socket address.
 */
package com.garteRex.common.core.utils.ip;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取IP方法
 */
public class IpUtils
{
    /**
     * 获取客户端IP: 先看代理头, 再取连接地址
     */
    public static String getIpAddr(HttpServletRequest request)
    {
        if (request == null)
        {
            // Without a request the result is the literal "unknown", the same placeholder the
            // header checks reject.
            return "unknown";
        }
        // Headers are tried in this order, and the first one that is non-blank and not "unknown"
        // wins.
        for (String header : new String[] { "x-forwarded-for", "Proxy-Client-IP", "X-Real-IP" })
        {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip))
            {
                // A forwarded list such as "client, proxy1, proxy2" yields its first entry, the
                // original client.
                return ip.split(",")[0].trim();
            }
        }
        String ip = request.getRemoteAddr();
        return "0:0:0:0:0:0:0:1".equals(ip) ? "127.0.0.1" : ip;
    }
}
