/*
 * Holds one menu or button node that points at its parent through parentId; sort is an Integer and
 * may be null.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 菜单(字典树形列表也以此返回)
 */
@Data
public class SysMenuEntity {

    private String id;

    private String parentId;

    private String name;

    private String code;

    private String url;

    private String perms;

    private String icon;

    /**
     * 1菜单 2按钮
     */
    private String types;

    private Integer sort;
}
