/*
 * Holds one role row for paged queries; createTime is kept as a string, and equality ignores
 * inherited TablePage fields.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SysRoleEntity extends TablePage {

    private String roleId;

    private String roleName;

    private String roleCode;

    /**
     * 0正常 1已删除
     */
    private String status;

    private String remarks;

    private String createTime;
}
