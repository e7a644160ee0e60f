/*
 * Guards methods annotated with @InnerAuth. Before proceeding, it reads the from-source header of
 * the current request and throws a 403 FORBIDDEN ResponseStatusException unless the header equals
 * "inner".
 */
package com.garteRex.common.security.aspect;

import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.security.annotation.InnerAuth;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * 内部服务调用验证处理
 */
@Aspect
public class InnerAuthAspect
{
    public static final String FROM_SOURCE = "from-source";

    public static final String INNER = "inner";

    @Around("@annotation(innerAuth)")
    public Object innerAround(ProceedingJoinPoint point, InnerAuth innerAuth) throws Throwable
    {
        HttpServletRequest request = ServletUtils.getRequest();
        // A call made with no current request is treated as having no header, so it is refused as
        // well.
        String source = request == null ? null : request.getHeader(FROM_SOURCE);
        // Putting the constant first lets a null source fail the check without throwing. The
        // comparison is case-sensitive, so "Inner" is refused.
        if (!INNER.equals(source))
        {
            throw new ResponseStatusException(HttpStatus.FORBIDDEN, "没有内部访问权限，不允许访问");
        }
        return point.proceed();
    }
}
