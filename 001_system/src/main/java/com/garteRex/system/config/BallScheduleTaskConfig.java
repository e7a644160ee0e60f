/*
 * Registers three cron-driven jobs that hand device online checks and state updates to
 * `ScheduleBallServiceImpl`; this class only sets timing, and the service does all the work. The
 * jobs run on the 15-thread pool set up in `ScheduleConfig`, so they can overlap.
 */
package com.garteRex.system.config;

import com.garteRex.system.service.impl.ScheduleBallServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 球机定时任务组件
 */
@EnableScheduling
@Configuration
public class BallScheduleTaskConfig {
	private static final Logger log = LoggerFactory.getLogger(BallScheduleTaskConfig.class);

	@Autowired
	private ScheduleBallServiceImpl service;


	/**
	 * 全星设备假如在线检查 每30分钟检查一次
	 */
	@Scheduled(cron = "0 0/30 * * * ?")
	private void QxDeviceState() {
		service.QxDeviceState();
	}
	/**
	 * 天远设备假如在线检查 每小时第0、40分钟检查一次
	 */
	@Scheduled(cron = "0 0/40 * * * ?")
	private void TyDeviceState() {
		// The `0/40` minute field fires only at :00 and :40, because the next step, 80, is past
		// 59. Runs are therefore 40 then 20 minutes apart, not evenly every 40 minutes.
		service.TyDeviceState();
	}
	/**
	 * 全星设备假如在线信息 更新
	 */
	@Scheduled(cron = "0 0/30 * * * ?")
	private void QxUpdateDeviceState() {
		// This job uses the same :00/:30 schedule as `QxDeviceState`, and Spring sets no order
		// between them, so this update cannot rely on that check having run first.
		service.QxUpdateDeviceState();
	}
	
}
