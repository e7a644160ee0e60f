package com.garteRex.system.api.domain;

import com.garteRex.common.core.web.domain.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统日志(系统、业务、异常)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysLogsInfo extends BaseEntity {

    /**主键*/
    @ApiModelProperty("主键")
    private String id;

    /**操作标题*/
    @ApiModelProperty("操作标题")
    private String title;

    /**操作模块*/
    @ApiModelProperty("操作模块")
    private String operModel;

    /**操作类型*/
    @ApiModelProperty("操作类型")
    private String operType;

    /**操作详情*/
    @ApiModelProperty("操作详情")
    private String operDetails;

    /**日志类型 0系统日志 1业务日志 2异常日志*/
    @ApiModelProperty("日志类型 0系统日志 1业务日志 2异常日志")
    private Integer logType;

    /**操作人*/
    @ApiModelProperty("操作人")
    private String operUser;

    /**操作ip*/
    @ApiModelProperty("操作ip")
    private String operIp;

    /**访问地址*/
    @ApiModelProperty("访问地址")
    private String operUrl;

    /**操作时间*/
    @ApiModelProperty("操作时间")
    private String operTime;

    /**操作结果 1成功 0失败*/
    @ApiModelProperty("操作结果 1成功 0失败")
    private String operResult;

    /**事件类型*/
    @ApiModelProperty("事件类型")
    private String eventType;

    /**事件等级*/
    @ApiModelProperty("事件等级")
    private String errGrade;

    /**异常原因*/
    @ApiModelProperty("异常原因")
    private String errReason;

    /**次数*/
    @ApiModelProperty("次数")
    private String times;
}
