/*
 * Serves a POST endpoint that returns a paged table of job info records matching the fields bound
 * into XxlJobInfoVo. The lookup goes to XxlJobService, and any failure is logged and swallowed.
 */
package com.garteRex.system.controller;

import com.garteRex.common.core.web.controller.BaseController;
import com.garteRex.common.core.web.page.TableDataInfo;
import com.garteRex.system.domain.vo.XxlJobInfoVo;
import com.garteRex.system.service.XxlJobService;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/xxl/")
public class XxlJobController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(XxlJobController.class);

    @Autowired
    private XxlJobService service;

    @PostMapping("/getJobInfoList")
    public TableDataInfo getJobInfoList(XxlJobInfoVo vo) {
        // Paging is set up before the service query so that it can apply to that query's results.
        startPage();
        try {
            return getDataTable(this.service.getJobInfoList(vo));
        } catch (Exception e) {
            log.error(e.toString(), e);
            // On any exception the caller still gets a normal table response, with an empty row
            // list.
            return getDataTable(new ArrayList());
        }
    }

}
