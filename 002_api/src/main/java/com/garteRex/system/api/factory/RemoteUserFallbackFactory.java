/*
 * Supplies the fallback for the user Feign client: when a remote user, permission or menu lookup
 * fails, OpenFeign passes the cause to create, which logs it and returns a RemoteUserService whose
 * methods wrap that cause in failed results.
 */
package com.garteRex.system.api.factory;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.RemoteUserService;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.api.domain.decision.SysUserVo;
import com.garteRex.system.api.model.LoginUser;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 用户服务降级处理
 */
@Component
public class RemoteUserFallbackFactory implements FallbackFactory<RemoteUserService>
{
    private static final Logger log = LoggerFactory.getLogger(RemoteUserFallbackFactory.class);

    @Override
    public RemoteUserService create(Throwable throwable)
    {
        // The throwable is captured by the anonymous class, so every returned method reports the
        // cause of the call that triggered this fallback.
        log.error("用户服务调用失败:{}", throwable.getMessage());
        // Login, permission and menu lookups get a failed R, not an exception or empty data.
        // Callers must check it.
        return new RemoteUserService()
        {
            @Override
            public R<LoginUser> getUserInfo(String username, String source)
            {
                // getUserInfo and getUserById share one message prefix, so the text alone does not
                // tell which lookup failed.
                return R.fail("获取用户失败:" + throwable.getMessage());
            }

            @Override
            public R<List<String>> getMenulPer(String username, String source) {
                return R.fail("获取用户按钮失败:" + throwable.getMessage());
            }

            @Override
            public R<List<SysMenu>> getAllMenuList(String username, String source) {
                return R.fail("获取菜单失败:" + throwable.getMessage());
            }

            @Override
            public R<SysUserVo> getUserById(String userId, String source) {
                return R.fail("获取用户失败:" + throwable.getMessage());
            }

        };
    }
}
