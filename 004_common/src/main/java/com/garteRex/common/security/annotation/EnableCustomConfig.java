package com.garteRex.common.security.annotation;

import com.garteRex.common.log.aspect.LogAspect;
import com.garteRex.common.log.aspect.SysLogAspect;
import com.garteRex.common.security.aspect.InnerAuthAspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

/**
 * 服务配置: 扫描 mapper 包, 启用日志与内部认证切面
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@EnableAspectJAutoProxy(exposeProxy = true)
@MapperScan("com.garteRex.**.mapper")
@Import({ SysLogAspect.class, LogAspect.class, InnerAuthAspect.class })
public @interface EnableCustomConfig
{
}
