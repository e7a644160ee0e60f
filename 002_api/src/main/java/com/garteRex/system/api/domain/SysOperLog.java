package com.garteRex.system.api.domain;

import com.garteRex.common.core.web.domain.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 操作日志记录表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysOperLog extends BaseEntity {

    /**主键*/
    @ApiModelProperty("主键")
    private String id;

    /**操作模块标题*/
    @ApiModelProperty("操作模块标题")
    private String title;

    /**操作菜单*/
    @ApiModelProperty("操作菜单")
    private String sysMenu;

    /**业务类型*/
    @ApiModelProperty("业务类型")
    private Integer businessType;

    /**日志详情*/
    @ApiModelProperty("日志详情")
    private String detail;

    /**日志等级*/
    @ApiModelProperty("日志等级")
    private String grade;

    /**日志类型*/
    @ApiModelProperty("日志类型")
    private String logType;

    /**方法名称*/
    @ApiModelProperty("方法名称")
    private String method;

    /**请求方式*/
    @ApiModelProperty("请求方式")
    private String requestMethod;

    /**操作人员*/
    @ApiModelProperty("操作人员")
    private String operName;

    /**角色名称*/
    @ApiModelProperty("角色名称")
    private String roleName;

    /**部门名称*/
    @ApiModelProperty("部门名称")
    private String deptName;

    /**请求url*/
    @ApiModelProperty("请求url")
    private String operUrl;

    /**操作地址*/
    @ApiModelProperty("操作地址")
    private String operIp;

    /**请求参数*/
    @ApiModelProperty("请求参数")
    private String operParam;

    /**操作时间*/
    @ApiModelProperty("操作时间")
    private String times;
}
