/*
 * Supplies the scheduler for every `@Scheduled` task. At startup Spring calls `configureTasks`,
 * which creates a 15-thread pool and hands it to the registrar. The pool is shut down when the
 * container closes, so scheduled jobs stop with the application.
 */
package com.garteRex.system.config;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.PreDestroy;

import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

/**
 * 定时任务线程池（15个线程）支持
 */
@Configuration
public class ScheduleConfig implements SchedulingConfigurer {

	private ScheduledExecutorService scheduler;

	@Override
	public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {

		scheduler = Executors.newScheduledThreadPool(15);
		taskRegistrar.setScheduler(scheduler);
	}

	/**
	 * 线程池随容器关闭
	 */
	@PreDestroy
	public void shutdown() {
		// `shutdown()` stops new runs from starting but neither waits for nor interrupts tasks
		// already executing.
		scheduler.shutdown();
	}
}
