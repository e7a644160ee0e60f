package com.garteRex.system.api.domain;

import com.garteRex.common.core.web.domain.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysUser extends BaseEntity {

    /**用户ID*/
    @ApiModelProperty("用户ID")
    private Long userId;

    /**登录账号*/
    @ApiModelProperty("登录账号")
    private String login;

    /**用户名称*/
    @ApiModelProperty("用户名称")
    private String userName;

    /**角色ID*/
    @ApiModelProperty("角色ID")
    private Long roleId;

    /**角色名称*/
    @ApiModelProperty("角色名称")
    private String roleName;

    /**部门名称*/
    @ApiModelProperty("部门名称")
    private String orgName;

    /**管理员为1,督查或专责为2,其余为3*/
    @ApiModelProperty("管理员为1,督查或专责为2,其余为3")
    private String isSup;
}
