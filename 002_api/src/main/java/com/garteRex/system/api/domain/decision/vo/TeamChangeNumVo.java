/*
 * Holds two team counts for a plan-management alert; Lombok generates the accessors.
 */
package com.garteRex.system.api.domain.decision.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("计划管理班组变化告警")
@Data
public class TeamChangeNumVo {

    /**
     * Boxed Long, so an unset count stays null rather than zero.
     */
    @ApiModelProperty("作业类型变化班组数量")
    private Long workTypeNum;

    @ApiModelProperty("作业工序变化班组数量")
    private Long workGxNum;
}
