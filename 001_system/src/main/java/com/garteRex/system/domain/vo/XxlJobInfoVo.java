/*
 * Describes one scheduled job; id, jobGroup and triggerStatus are boxed Integers, so any of them
 * may be null.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 调度任务信息
 */
@Data
public class XxlJobInfoVo {

    private Integer id;

    private Integer jobGroup;

    private String jobDesc;

    private String author;

    private String scheduleConf;

    private String executorHandler;

    private Integer triggerStatus;
}
