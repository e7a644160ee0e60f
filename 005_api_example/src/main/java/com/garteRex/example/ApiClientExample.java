/*
 * A Spring Boot command-line application that scans only com.garteRex.system.api and enables the
 * Feign clients declared there. run calls the clients one after another and prints each answer as
 * JSON. Last, it rewrites the simple-discovery entry for securitycontrol-decision and calls
 * getTeamNum again. The rewrite must come last, so that the earlier decision calls still reach the
 * configured instance.
 */
package com.garteRex.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garteRex.system.api.RemoteDecisionService;
import com.garteRex.system.api.RemoteFileService;
import com.garteRex.system.api.RemoteLogService;
import com.garteRex.system.api.RemoteProteamService;
import com.garteRex.system.api.RemoteUserService;
import com.garteRex.system.api.domain.SysLogininfor;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.domain.decision.qo.TeamChangeListQo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * system-api 客户端示例: 像调用方一样创建各 Feign 客户端, 各调用一次并打印答复, 最后把分析决策服务
 * 指向无人监听的端口, 打印降级工厂的答复。需要已启动的本服务(18081)与 stubs/services.py 的替身。
 */
@SpringBootApplication(scanBasePackages = "com.garteRex.system.api")
@EnableFeignClients(basePackages = "com.garteRex.system.api")
public class ApiClientExample implements CommandLineRunner {

    /**
     * Passed as the inner-marker argument of the remote calls. It has the same value, "inner",
     * that InnerAuthAspect checks.
     */
    private static final String INNER = "inner";

    /**
     * A plain ObjectMapper, used only by print to turn each answer into JSON.
     */
    private final ObjectMapper mapper = new ObjectMapper();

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

    /**
     * The service instance lists from simple discovery. Changing its map at run time changes the
     * entries that later lookups of a service name read.
     */
    @Autowired
    private SimpleDiscoveryProperties discovery;

    public static void main(String[] args) {
        SpringApplication.run(ApiClientExample.class, args);
    }

    @Override
    public void run(String... args) throws Exception {
        print("getUserInfo", userService.getUserInfo("admin", INNER));
        print("getMenulPer", userService.getMenulPer("1", INNER));
        print("getAllMenuList", userService.getAllMenuList("1", INNER));
        print("getUserById", userService.getUserById("1", INNER));

        // Only the title is set; every other field of the log record stays null.
        SysOperLog operLog = new SysOperLog();
        operLog.setTitle("客户端示例");
        print("saveLogs", logService.saveLogs(operLog, INNER));
        SysLogininfor logininfor = new SysLogininfor();
        logininfor.setOperName("admin");
        print("saveLogininfor", logService.saveLogininfor(logininfor, INNER));

        print("getTeamNum", decisionService.getTeamNum("2024-05-01"));
        TeamChangeListQo qo = new TeamChangeListQo();
        qo.setStartDate("2024-05-01");
        qo.setPageNum(1);
        // pageNum 1 with pageSize 2 asks for the first two rows of the results.
        qo.setPageSize(2);
        print("queryByPage", decisionService.queryByPage(qo));

        print("asyncDeviceList", proteamService.asyncDeviceList(INNER));
        print("catchPicture", proteamService.catchPicture(INNER));
        print("downloadPic", proteamService.downloadPic(INNER));

        // With a size threshold of 1024 and a null repository, the item stays in memory until its
        // content passes 1024 bytes; the short UTF-8 text here is well under that. "file" is the
        // multipart field name.
        DiskFileItem item = new DiskFileItem("file", "text/plain", false, "example.txt", 1024, null);
        item.getOutputStream().write("客户端示例上传".getBytes(StandardCharsets.UTF_8));
        print("upload", fileService.upload(new CommonsMultipartFile(item)));

        // put replaces the whole instance list with a single instance: id "down", host localhost,
        // port 1, not secure. The next call then fails to connect.
        discovery.getInstances().put("securitycontrol-decision", Collections.singletonList(
                new DefaultServiceInstance("down", "securitycontrol-decision", "localhost", 1, false)));
        // The same request as the earlier getTeamNum call, now made against the replaced instance,
        // so the printed answer comes from the client's failure handling.
        print("getTeamNum (服务停止)", decisionService.getTeamNum("2024-05-01"));
    }

    /**
     * A null answer prints as "null". If an answer cannot be serialized, writeValueAsString
     * throws, which stops run.
     */
    private void print(String call, Object answer) throws Exception {
        System.out.println(call + ": " + mapper.writeValueAsString(answer));
    }
}
