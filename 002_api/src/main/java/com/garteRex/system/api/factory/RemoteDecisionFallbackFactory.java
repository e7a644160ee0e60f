/*
 * Supplies the fallback for the decision-analysis Feign client: when a call through
 * RemoteDecisionService fails, OpenFeign hands the cause to create, which logs it once and returns
 * an implementation whose methods build failed results from that same cause.
 */
package com.garteRex.system.api.factory;

import com.garteRex.common.core.domain.R;
import com.garteRex.common.core.web.page.TableDataInfo;
import com.garteRex.system.api.RemoteDecisionService;
import com.garteRex.system.api.domain.decision.qo.TeamChangeListQo;
import com.garteRex.system.api.domain.decision.vo.TeamChangeNumVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 分析决策服务降级处理
 *
 */
@Component
public class RemoteDecisionFallbackFactory implements FallbackFactory<RemoteDecisionService>
{
    private static final Logger log = LoggerFactory.getLogger(RemoteDecisionFallbackFactory.class);

    @Override
    public RemoteDecisionService create(Throwable throwable)
    {
        // Only the message is logged, without the stack trace, and a cause with no message logs as
        // null.
        log.error("分析决策服务调用失败:{}", throwable.getMessage());
        // Each method returns a failed R instead of throwing, so callers must check the R.
        return new RemoteDecisionService()
        {
            @Override
            public R<TeamChangeNumVo> getTeamNum(String dateTime)
            {
                // The date argument is ignored, so the failure text is the same for any input.
                return R.fail("查询计划班组变化告警失败:" + throwable.getMessage());
            }
            @Override
            public R<TableDataInfo> queryByPage(TeamChangeListQo teamChangeListQo) {
                return R.fail("查询注册用户信息失败:" + throwable.getMessage());
            }
        };
    }
}
