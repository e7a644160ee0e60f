/*
 * Wraps device up/down rows; VideoUtil.getDevUpDown returns a list of these.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * 设备上下线记录
 */
@Data
public class SDevUpDownVo {

    private List<SUpDownVo> rows;
}
