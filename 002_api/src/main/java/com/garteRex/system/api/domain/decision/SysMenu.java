/*
 * Menu node of a two-level tree: a top-level entry holds its direct children in childer, each
 * again a SysMenu, and last marks an entry with no children below it.
 */
package com.garteRex.system.api.domain.decision;

import java.util.List;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 菜单: 顶级菜单及其下一级子菜单
 */
@Data
public class SysMenu {

    @ApiModelProperty("菜单ID")
    private String menuId;

    @ApiModelProperty("上级菜单ID")
    private String parentId;

    @ApiModelProperty("菜单名称")
    private String menuName;

    @ApiModelProperty("菜单地址")
    private String menuUrl;

    @ApiModelProperty("菜单图标")
    private String icon;

    @ApiModelProperty("子菜单")
    private List<SysMenu> childer;

    @ApiModelProperty("是否末级")
    private boolean last;
}
