package com.garteRex.system.domain.qo;

import lombok.Data;

/**
 * 日志分页查询
 */
@Data
public class SysLogQo {

    private String page;

    private String limit;

    /**
     * 0系统日志 1业务日志 2异常日志
     */
    private String logType;

    /**
     * 2 按 sortName、sortType 排序
     */
    private String sort;

    private String sortName;

    private String sortType;
}
