/*
 * Exercises the Feign clients as a consumer would, checking either the returned data or the rows
 * they wrote through JdbcTemplate. The last test points one service name at a dead port through
 * SimpleDiscoveryProperties, relying on the uncached load balancer set up in the base class, so
 * the client answers through its fallback; the original instance list is put back afterwards.
 */
package com.garteRex.system.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garteRex.common.core.domain.R;
import com.garteRex.common.core.web.page.TableDataInfo;
import com.garteRex.system.SystemTestBase;
import com.garteRex.system.api.domain.SysFile;
import com.garteRex.system.api.domain.SysLogininfor;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.api.domain.decision.qo.TeamChangeListQo;
import com.garteRex.system.api.domain.decision.vo.TeamChangeNumVo;
import com.garteRex.system.api.model.LoginUser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.client.RestTemplate;

/**
 * 002_api 的 Feign 客户端, 对着本服务(端口 18089)与 stubs/services.py 的替身
 */
class RemoteClientsTest extends SystemTestBase {

    @Autowired
    private RemoteUserService userService;

    @Autowired
    private RemoteLogService logService;

    @Autowired
    private RemoteDecisionService decisionService;

    @Autowired
    private RemoteProteamService proteamService;

    @Autowired
    private RemoteFileService fileService;

    @Autowired
    private SimpleDiscoveryProperties discovery;

    @Test
    void userClientReadsUsersAndMenus() {
        // Each call passes inner as the second argument; the expected values below come from the
        // seeded admin user, menus and permissions.
        R<LoginUser> info = userService.getUserInfo("admin", "inner");
        assertEquals("1", info.getData().getSysUser().getIsSup());
        assertTrue(userService.getMenulPer("1", "inner").getData().contains("sys:user:add"));
        List<SysMenu> menus = userService.getAllMenuList("1", "inner").getData();
        // Expects the first child of the first menu to be 用户管理, so the seeded menu order matters.
        assertEquals("用户管理", menus.get(0).getChilder().get(0).getMenuName());
        assertEquals("13800000000", userService.getUserById("1", "inner").getData().getPhone());
    }

    @Test
    void logClientSavesLogs() {
        // A run-unique title lets the count below see only this run's rows.
        String title = "客户端" + unique();
        SysOperLog operLog = new SysOperLog();
        operLog.setTitle(title);
        logService.saveLogs(operLog, "inner");
        SysLogininfor logininfor = new SysLogininfor();
        logininfor.setOperName(title);
        logService.saveLogininfor(logininfor, "inner");
        // Expects both records in sys_operation_log, one matched by title and one by oper_name,
        // giving a count of 2.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(1) FROM sys_operation_log WHERE ? IN (title, oper_name)", Integer.class, title));
    }

    @Test
    void decisionClientCountsAndPagesTeamChanges() {
        // Expects the seeded team changes for the queried day to give workTypeNum 2 and workGxNum
        // 3.
        TeamChangeNumVo num = decisionService.getTeamNum("2024-05-01").getData();
        assertEquals(2, num.getWorkTypeNum());
        assertEquals(3, num.getWorkGxNum());
        TeamChangeListQo qo = new TeamChangeListQo();
        qo.setStartDate("2024-05-01");
        qo.setChangeType(2L);
        // Page 1 of size 2 over 3 matching rows: total reports all 3 while rows holds only 2.
        qo.setPageNum(1);
        qo.setPageSize(2);
        TableDataInfo page = decisionService.queryByPage(qo).getData();
        assertEquals(3, page.getTotal());
        assertEquals(2, page.getRows().size());
    }

    @Test
    void proteamClientCommandsTheCameras() {
        // getData is loosely typed here, so the test casts to Map and List to read count, pictures
        // and files.
        assertEquals(3, ((Map<?, ?>) proteamService.asyncDeviceList("inner").getData()).get("count"));
        assertEquals(2, ((List<?>) ((Map<?, ?>) proteamService.catchPicture("inner").getData()).get("pictures")).size());
        assertEquals(2, ((List<?>) ((Map<?, ?>) proteamService.downloadPic("inner").getData()).get("files")).size());
    }

    @Test
    void fileClientUploadsAndTheAddressServesTheFile() {
        byte[] content = "现场照片".getBytes(StandardCharsets.UTF_8);
        // MockMultipartFile mimics an uploaded part named file; the returned SysFile carries the
        // original name and a URL.
        SysFile file = fileService.upload(new MockMultipartFile("file", "photo.txt", "text/plain", content)).getData();
        assertEquals("photo.txt", file.getName());
        // Fetching the URL with a plain RestTemplate checks that the stored bytes come back as the
        // same UTF-8 text.
        assertEquals("现场照片", new String(new RestTemplate().getForObject(file.getUrl(), byte[].class), StandardCharsets.UTF_8));
    }

    @Test
    void clientsAnswerThroughTheirFallbackWhenTheServiceIsDown() {
        // Saves the current instances so finally can put them back for later tests.
        List<DefaultServiceInstance> decision = discovery.getInstances().get("securitycontrol-decision");
        // The replacement instance points at port 1, so the call cannot connect and Feign answers
        // through the fallback; the uncached load balancer sees the swap at once.
        discovery.getInstances().put("securitycontrol-decision",
                Collections.singletonList(new DefaultServiceInstance("down", "securitycontrol-decision", "localhost", 1, false)));
        try {
            R<TeamChangeNumVo> answer = decisionService.getTeamNum("2024-05-01");
            // The fallback answers R.FAIL with a message that starts with the failed operation's
            // description.
            assertEquals(R.FAIL, answer.getCode());
            assertTrue(answer.getMsg().startsWith("查询计划班组变化告警失败:"));
        } finally {
            discovery.getInstances().put("securitycontrol-decision", decision);
        }
    }
}
