/*
 * Pairs an id with a display name for one dropdown option.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 下拉框数据
 */
@Data
public class SelectedEntity {

    private String id;

    private String name;
}
