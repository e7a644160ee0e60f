package com.garterex.system.api;

import com.garterex.common.core.domain.Result;
import com.garterex.common.core.web.page.TableDataInfo;
import com.garterex.system.api.domain.decision.qo.TeamChangeListQo;
import com.garterex.system.api.domain.decision.vo.TeamChangeNumVo;
import com.garterex.system.api.factory.RemoteDecisionFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 智能大脑任务
 */
@FeignClient(contextId = "decisionService", value = "securitycontrol-decision",fallbackFactory = RemoteDecisionFallbackFactory.class)
public interface RemoteDecisionService {

    /**
     * On failure of the securitycontrol-decision call, the result comes from
     * RemoteDecisionFallbackFactory.
     */
    @GetMapping("/jjPlan/getTeamNum")
    Result<TeamChangeNumVo> getTeamNum(String dateTime);

    /**
     * The query object also carries the paging fields it inherits from PageDomain.
     */
    @GetMapping("/jjPlan/queryByPage")
    Result<TableDataInfo> queryByPage(TeamChangeListQo teamChangeListQo);
}
