/*
 * Holds one dtree checkbox state; the only constructor sets type and checked together.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * dtree 复选框状态
 */
@Data
public class CheckArr {

    private String type;

    private String checked;

    public CheckArr(String type, String checked) {
        this.type = type;
        this.checked = checked;
    }
}
