/*
 * Carries filter fields for the paged team change query, and inherits its paging fields from
 * PageDomain.
 */
package com.garteRex.system.api.domain.decision.qo;

import com.garteRex.common.core.web.page.PageDomain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, equals and hashCode ignore the inherited paging fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("计划管理班组告警列表入参")
public class TeamChangeListQo extends PageDomain {

    @ApiModelProperty("日期")
    private String startDate;
    /**
     * A Long, so an unset filter stays null.
     */
    @ApiModelProperty("1类型变化；2工序变化")
    private Long changeType;

    @ApiModelProperty("建管单位")
    private String buildUnit;

    @ApiModelProperty("工程名称")
    private String bidName;
}
