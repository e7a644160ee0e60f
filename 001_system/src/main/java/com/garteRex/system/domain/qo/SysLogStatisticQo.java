package com.garteRex.system.domain.qo;

import lombok.Data;

/**
 * 日志统计查询
 */
@Data
public class SysLogStatisticQo {

    /**
     * logType 按日志类型统计, 否则按等级
     */
    private String keyword;
}
