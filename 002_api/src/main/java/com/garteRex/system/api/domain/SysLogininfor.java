package com.garteRex.system.api.domain;

import com.garteRex.common.core.web.domain.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统访问记录表: 服务端按操作日志的同名字段保存
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysLogininfor extends BaseEntity {

    /**用户账号*/
    @ApiModelProperty("用户账号")
    private String operName;

    /**登录IP地址*/
    @ApiModelProperty("登录IP地址")
    private String operIp;

    /**提示消息*/
    @ApiModelProperty("提示消息")
    private String detail;

    /**访问时间*/
    @ApiModelProperty("访问时间")
    private String times;
}
