package com.garteRex.common.log.enums;

/**
 * 业务操作类型, 以序号保存
 */
public enum BusinessType
{
    /** 查询 */
    QUERY,

    /** 新增 */
    INSERT,

    /** 修改 */
    UPDATE
}
