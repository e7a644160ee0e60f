package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 导出表参数
 */
@Data
public class TableParams {

    private String tableName;

    private String startTime;

    private String endTime;

    /**
     * 时间字段, 为空时按 create_time
     */
    private String param;

    /**
     * 附加条件, 形如 字段=值
     */
    private String params;
}
