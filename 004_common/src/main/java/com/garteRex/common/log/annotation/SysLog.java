package com.garteRex.common.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 系统日志注解: 记录为 SysLogsInfo
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SysLog
{
    /** 操作标题 */
    String title() default "";

    /** 操作模块 */
    String model() default "";

    /** 操作类型 */
    String operaType() default "";

    /** 操作详情 */
    String details() default "";

    /** 日志类型 0系统日志 1业务日志 2异常日志 */
    int logType() default 0;
}
