/*
 * Boots the system module as a Spring Boot application. The annotations turn on the shared custom
 * config, Swagger, Feign clients, encrypted property values and `@Scheduled` tasks.
 */
package com.garteRex.system;

import com.garteRex.common.security.annotation.EnableCustomConfig;
import com.garteRex.common.security.annotation.EnableRyFeignClients;
import com.garteRex.common.swagger.annotation.EnableCustomSwagger2;
import com.ulisesbocchio.jasyptspringboot.annotation.EnableEncryptableProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 基建视频安全管控系统启动程序
 */
@EnableCustomConfig
@EnableCustomSwagger2
@EnableRyFeignClients
@SpringBootApplication
//配置文件加密
@EnableEncryptableProperties
//ballSchedule 定时任务 支持
@EnableScheduling
public class VscSystemApplication {
    public static void main(String[] args) {

        SpringApplication.run(VscSystemApplication.class, args);
        // `SpringApplication.run` returns only once the context has started, so this message
        // prints only after startup succeeds; a startup failure throws before reaching it.
        System.out.println("基建视频安全管控系统模块启动成功!");
    }
}
