/*
 * Describes a system's running state for the API docs: its name, version, start time, running
 * time, log text, status and type.
 */
package com.garteRex.system.domain.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 运行日志管理
 *
 */
@ApiModel("运行日志管理")
@Data
public class SysRunningLogVo
{
    @ApiModelProperty("系统名称")
    private String sysName;
    @ApiModelProperty("系统版本")
    private String sysVersion;
    @ApiModelProperty("系统启动时间")
    private String sysStartTime;
    /**
     * Running time is the only numeric field and counts whole days.
     */
    @ApiModelProperty("系统运行时长（天）")
    private Integer sysRunningTime;
    @ApiModelProperty("日志信息")
    private String sysLogInfo;
    /**
     * The status is a string code, with "0" meaning running and "1" meaning stopped.
     */
    @ApiModelProperty("系统运行状态（0-运行中，1-已停运）")
    private String sysStatus;
    @ApiModelProperty("系统类型")
    private String logType;

}
