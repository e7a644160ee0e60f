package com.garteRex.system.api.domain;

import com.garteRex.common.core.web.domain.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 * @description 告警日志表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysWarningLog extends BaseEntity {

    /**主键*/
    @ApiModelProperty("主键")
    private String id;

    /**操作类型*/
    @ApiModelProperty("操作类型")
    private String operateType;

    /**服务器ip*/
    @ApiModelProperty("服务器ip")
    private String operationIp;

    /**操作标题*/
    @ApiModelProperty("操作标题")
    private String operateTitle;

    /**操作详情*/
    @ApiModelProperty("操作详情")
    private String operateDetails;

    /**5致命,4严重,3中等,2一般,1轻微*/
    @ApiModelProperty("5致命,4严重,3中等,2一般,1轻微")
    private String operateJb;

    /**发现时间*/
    @ApiModelProperty("发现时间")
    private String fastTime;

    /**操作方式*/
    @ApiModelProperty("操作方式")
    private String operationName;

}
