/*
 * User details for callers, with phone number, department code and status; unlike SysUser it
 * carries no department name or isSup flag.
 */
package com.garteRex.system.api.domain.decision;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户详情
 */
@Data
public class SysUserVo {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("登录账号")
    private String login;

    @ApiModelProperty("用户名称")
    private String userName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("角色ID")
    private Long roleId;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("部门编码")
    private String orgId;

    @ApiModelProperty("状态 0正常 1注销 2锁定")
    private String status;
}
