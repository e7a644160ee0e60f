/*
 * Base for controllers that return paged lists. startPage reads pageNum and pageSize from the
 * current request and arms PageHelper for the next query on this thread. getDataTable wraps that
 * query's result in a TableDataInfo. Call startPage immediately before the mapper query and pass
 * its result to getDataTable; a query run in between would take the paging instead.
 */
package com.garteRex.common.core.web.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.core.web.page.TableDataInfo;

import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * web层通用数据处理
 */
public class BaseController
{
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 设置请求分页数据: 请求参数 pageNum、pageSize
     */
    protected void startPage()
    {
        String pageNum = ServletUtils.getRequest().getParameter("pageNum");
        String pageSize = ServletUtils.getRequest().getParameter("pageSize");
        // isDigits rejects null, empty and signed values, so if either parameter is missing or
        // malformed no paging is set and the query returns all rows.
        if (NumberUtils.isDigits(pageNum) && NumberUtils.isDigits(pageSize))
        {
            PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        }
    }

    /**
     * 响应请求分页数据
     */
    protected TableDataInfo getDataTable(List<?> list)
    {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(200);
        rspData.setRows(list);
        rspData.setMsg("查询成功");
        // For a list produced by a PageHelper query, PageInfo reads the total row count across all
        // pages; for a plain list it is just the list's size.
        rspData.setTotal(new PageInfo<>(list).getTotal());
        return rspData;
    }
}
