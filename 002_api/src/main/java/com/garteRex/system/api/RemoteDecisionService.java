/*
 * Declares a Feign client for the service registered as securitycontrol-decision; Spring builds
 * the proxy, and when a call fails it uses the object that RemoteDecisionFallbackFactory creates
 * in its place.
 */
package com.garteRex.system.api;

import com.garteRex.common.core.domain.R;
import com.garteRex.common.core.web.page.TableDataInfo;
import com.garteRex.system.api.domain.decision.qo.TeamChangeListQo;
import com.garteRex.system.api.domain.decision.vo.TeamChangeNumVo;
import com.garteRex.system.api.factory.RemoteDecisionFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 智能大脑任务
 */
@FeignClient(contextId = "decisionService", value = "securitycontrol-decision",fallbackFactory = RemoteDecisionFallbackFactory.class)
public interface RemoteDecisionService {

    /**
     * dateTime is sent as a query parameter named dateTime; the string passes through unparsed, so
     * its format must match what the remote endpoint expects.
     */
    @GetMapping("/jjPlan/getTeamNum")
    R<TeamChangeNumVo> getTeamNum(@RequestParam("dateTime") String dateTime);

    /**
     * The query object goes as query parameters, with the paging fields it inherits from PageDomain.
     */
    @GetMapping("/jjPlan/queryByPage")
    R<TableDataInfo> queryByPage(@SpringQueryMap TeamChangeListQo teamChangeListQo);
}
