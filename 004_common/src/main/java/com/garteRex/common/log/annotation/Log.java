package com.garteRex.common.log.annotation;

import com.garteRex.common.log.enums.BusinessType;
import com.garteRex.common.log.enums.OperationType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解: 记录为 SysOperLog
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Log
{
    /** 模块标题 */
    String title() default "";

    /** 操作菜单 */
    String menu() default "";

    /** 业务类型 */
    BusinessType businessType();

    /** 日志详情 */
    String details() default "";

    /** 日志等级 */
    OperationType grade();

    /** 日志类型 */
    String type() default "";
}
