package com.garterex.system.api.factory;

import com.garterex.common.core.domain.Result;
import com.garterex.common.core.web.page.TableDataInfo;
import com.garterex.system.api.RemoteDecisionService;
import com.garterex.system.api.domain.decision.qo.TeamChangeListQo;
import com.garterex.system.api.domain.decision.vo.TeamChangeNumVo;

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

    /**
     * Called with the cause of a failed remote call; the returned client answers in place of the
     * service.
     */
    @Override
    public RemoteDecisionService create(Throwable throwable)
    {
        // Only the message is logged, so the stack trace of the failure is not kept.
        log.error("分析决策服务调用失败:{}", throwable.getMessage());
        // Each method returns a failed Result instead of throwing, so callers must check the
        // Result.
        return new RemoteDecisionService()
        {
            @Override
            public Result<TeamChangeNumVo> getTeamNum(String startDate)
            {
                return Result.fail("查询计划班组变化告警失败:" + throwable.getMessage());
            }
            @Override
            public Result<TableDataInfo> queryByPage(TeamChangeListQo teamChangeListQo) {
                return Result.fail("查询注册用户信息失败:" + throwable.getMessage());
            }
        };
    }
}
