/*
 * Describes a log statistics result for the API docs, giving total, success and failure counts and
 * a list of nested name and count pairs.
 */
package com.garteRex.system.domain.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 日志统计
 */
@ApiModel("日志统计分析查询视图")
@Data
public class SysLogStatisticVo
{
    @ApiModelProperty("总数")
    private String totalNum;
    @ApiModelProperty("成功(总数)")
    private String totalSuccess;
    @ApiModelProperty("失败（总数）")
    private String totalFail;

    @ApiModelProperty("统计数据")
    private List<SysLogSubStatistic> statistics;


    /**
     * Each entry pairs a label with its count, and both are strings like the totals above.
     */
    @Data
    public static class SysLogSubStatistic
    {
        @ApiModelProperty("名称")
        private String name;
        @ApiModelProperty("数量")
        private String value;
    }

}
