/*
 * Spring REST controller that serves paged listing, create, update, detail and delete for two
 * record kinds, the parent JjWorkType and the child JjWorkTypeChild, each one handing straight to
 * SysWorkTypeService. The create, update and delete handlers turn any service exception into a
 * ReturnCodeEntity with code "202". The detail handlers log the exception and rethrow it. The two
 * download handlers stream a packaged Excel template from the classpath. The two import handlers
 * read an uploaded sheet through SysImportExcelHelper, copy chosen keys onto entities and pass the
 * list to the service. They then write a SysResultModel as JSON straight to the response through
 * sendJson and object2Json, which use fastjson 1.
 */
package com.garteRex.system.controller;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.alibaba.fastjson2.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.system.domain.vo.JjWorkType;
import com.garteRex.system.domain.vo.JjWorkTypeChild;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.service.SysWorkTypeService;
import com.garteRex.system.utils.SysImportExcelHelper;
import com.garteRex.system.utils.SysResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.util.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * Every handler path is relative to "/sys/workWarn/". For example, the parent listing is served at
 * POST /sys/workWarn/getPageInfo.
 */
@RestController
@RequestMapping("/sys/workWarn/")
public class SysWorkTypeController {
    /**
     * Only the two detail handlers use this logger; the other handlers print stack traces or
     * swallow errors.
     */
    private static final Logger log = LoggerFactory.getLogger(
            SysWorkTypeController.class);
    /**
     * Field-injected service; every read and write in this controller goes through it.
     */
    @Autowired
    private SysWorkTypeService service;

    /**
     * 动态加载 父级条件
     *
     * @param vo
     * @return
     */
    @PostMapping("getPageInfo")
    public Map<String, Object> getPageInfo(JjWorkType vo) {
        // PageHelper stores the paging request on the current thread and applies it to the next
        // query run, so this call must come directly before service.getPageInfo. For example, page
        // 2 with limit 10 selects rows 11 to 20.
        PageHelper.startPage(vo.getPage(), vo.getLimit());
        List<JjWorkType> list = service.getPageInfo(vo);
        // PageInfo takes the total from the paged result, so "count" is the number of rows across
        // all pages. For example, 45 matching rows with limit 10 give count 45 and ten rows in
        // "data".
        PageInfo<JjWorkType> pageInfo = new PageInfo<>(list);
        // The reply always carries code 200 and an empty msg. "curr" and "limit" echo the request
        // values rather than values computed by the pager.
        Map<String, Object> map = new HashMap<String, Object>(6);
        map.put("code", 200);
        map.put("msg", "");
        map.put("count", pageInfo.getTotal());
        map.put("curr", vo.getPage());
        map.put("limit", vo.getLimit());
        map.put("data", pageInfo.getList());
        return map;
    }

    /**
     * 动态加载Child
     *
     * @param vo
     * @return
     */
    @PostMapping("getPageInfoChild")
    public Map<String, Object> getPageInfoChild(JjWorkTypeChild vo) {
        // Same thread-bound paging as the parent listing; it must stay directly before the service
        // query it should limit.
        PageHelper.startPage(vo.getPage(), vo.getLimit());
        List<JjWorkTypeChild> list = service.getPageInfoChild(vo);
        PageInfo<JjWorkTypeChild> pageInfo = new PageInfo<>(list);
        // The capacity is only a sizing hint; the map holds the same six entries as the parent
        // listing.
        Map<String, Object> map = new HashMap<String, Object>(7);
        map.put("code", 200);
        map.put("msg", "");
        map.put("count", pageInfo.getTotal());
        map.put("curr", vo.getPage());
        map.put("limit", vo.getLimit());
        map.put("data", pageInfo.getList());
        return map;
    }

    /**
     * 新增数据
     *
     * @param vo
     * @return
     * 父级条件
     */
    @PostMapping("insertData")
    public ReturnCodeEntity insertData(JjWorkType vo) {
        // This default object is returned only when the service throws. On success it is replaced
        // by whatever the service returns.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.insertData(vo);
        } catch (Exception e) {
            // Any exception becomes code "202" with a fixed message, and the exception itself
            // never reaches the caller.
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 新增数据 Child
     *
     * @param vo
     * @return
     */
    @PostMapping("insertDataChild")
    public ReturnCodeEntity insertDataChild(JjWorkTypeChild vo) {
        // Same pattern as insertData: the service result on success, a "202" entity on any
        // exception.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.insertDataChild(vo);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 更新数据
     *
     * @param vo
     * @return
     * 父级条件
     */
    @PostMapping("updateData")
    public ReturnCodeEntity updateData(JjWorkType vo) {
        // Same pattern as insertData, here for updating a parent record.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.updateData(vo);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 更新数据 Child
     *
     * @param vo
     * @return
     */
    @PostMapping("updateDataChild")
    public ReturnCodeEntity updateDataChild(JjWorkTypeChild vo) {
        // Same pattern as insertData, here for updating a child record.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.updateDataChild(vo);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 获取详情数据 父级条件
     *
     * @param keyId
     * @return
     */
    @PostMapping("getDataDetail")
    public JjWorkType getDataDetail(String keyId) {
        // Unlike the write handlers, this one does not convert errors. It logs them with the stack
        // trace and rethrows, so the framework's error handling builds the reply.
        JjWorkType vo = null;
        try {
            vo = this.service.getDataDetail(keyId);
        } catch (Exception e) {
            log.error(e.toString(), e);
            throw e;
        }
        return vo;
    }

    /**
     * 删除数据
     *
     * @param keyId
     * @return 父级
     */
    @PostMapping("deleteData")
    public ReturnCodeEntity deleteData(String keyId) {
        // Deleting by keyId follows the write-handler pattern: a "202" entity on any exception.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.deleteData(keyId);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 删除数据 Child
     *
     * @param keyId
     * @return
     */
    @PostMapping("deleteDataChild")
    public ReturnCodeEntity deleteDataChild(String keyId) {
        // Child delete; same "202" conversion on failure.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = this.service.deleteDataChild(keyId);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 获取详情数据 Child
     *
     * @param keyId
     * @return
     */
    @PostMapping("getDataDetailChild")
    public JjWorkTypeChild getDataDetailChild(String keyId) {
        // Child detail; logs and rethrows like getDataDetail, so the caller gets the framework's
        // error response rather than an entity.
        JjWorkTypeChild vo = null;
        try {
            vo = this.service.getDataDetailChild(keyId);
        } catch (Exception e) {
            log.error(e.toString(), e);
            throw e;
        }
        return vo;
    }

    /**
     * 下载Excel父级配置
     *
     * @param request
     */
    @GetMapping("downLoadExcelModel")
    public void downLoadExcelModel(HttpServletRequest request,
            HttpServletResponse response) {
        InputStream inputStream = null;
        ServletOutputStream servletOutputStream = null;
        try {
            // The path is resolved by the class loader from the classpath root, so the template
            // must be packaged under download/ among the resources.
            String path = "download/parentModel.xlsx";
            ClassLoader classLoader = this.getClass().getClassLoader();
            // getResourceAsStream returns null when the resource is absent. The copy below then
            // throws, and the catch only prints the trace, so the client receives the headers
            // already set and no body.
            inputStream = classLoader.getResourceAsStream(path);
            // 设置响应头
            response.setContentType(
                    "application/vnd.ms-excel");
            response.addHeader("Cache-Control",
                    "no-cache, no-store, must-revalidate");
            response.addHeader("charset", "utf-8");
            response.addHeader("Pragma", "no-cache");
            // URL-encoding leaves an ASCII name such as "parentModel.xlsx" unchanged. It keeps the
            // plain filename and the RFC 5987 filename* form valid if the name ever holds
            // non-ASCII characters.
            String customFileName = URLEncoder.encode("parentModel.xlsx",
                    StandardCharsets.UTF_8.toString());
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + customFileName
                            + "\"; filename*=utf-8''"
                            + customFileName);
            // Copies the whole template to the response; flushBuffer then commits status and
            // headers and sends the bytes.
            servletOutputStream = response.getOutputStream();
            IOUtils.copy(inputStream, servletOutputStream);
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is null-checked because an exception before its assignment leaves it
            // unset. The output stream is closed first.
            try {
                if (servletOutputStream != null) {
                    servletOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载ExcelChild
     *
     * @param request
     */
    @GetMapping("downLoadExcelModelChild")
    public void downLoadExcelModelChild(HttpServletRequest request,
            HttpServletResponse response) {
        InputStream inputStream = null;
        ServletOutputStream servletOutputStream = null;
        try {
            // Same download flow as the parent template, using childModel.xlsx.
            String path = "download/childModel.xlsx";
            ClassLoader classLoader = this.getClass().getClassLoader();
            inputStream = classLoader.getResourceAsStream(path);
            // 设置响应头
            response.setContentType(
                    "application/vnd.ms-excel");
            response.addHeader("Cache-Control",
                    "no-cache, no-store, must-revalidate");
            response.addHeader("charset", "utf-8");
            response.addHeader("Pragma", "no-cache");
            String customFileName = URLEncoder.encode("childModel.xlsx",
                    StandardCharsets.UTF_8.toString());
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + customFileName
                            + "\"; filename*=utf-8''"
                            + customFileName);
            servletOutputStream = response.getOutputStream();
            IOUtils.copy(inputStream, servletOutputStream);
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (servletOutputStream != null) {
                    servletOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Excel导入
     *
     * @param file
     * @param request
     * @param response
     */
    @PostMapping("/importExcel")
    public void importExcel(MultipartFile file, HttpServletRequest request,
            HttpServletResponse response) {
        //创建一个通用的多部分解析器
        CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver();
        //解析多部分请求
        multipartResolver.resolveMultipart(request);
        try {
            // The helper's result is cast to a list of JSONObject rows. Only the keys name, code,
            // id and type are read from each row.
            List<JSONObject> lstObj = (List<JSONObject>) SysImportExcelHelper.readExcel(file,
                    JjWorkType.class);
            List<JjWorkType> list = new ArrayList<>();
            List<JSONObject> lstError = new ArrayList<>();
            // With a null or empty sheet the list stays empty, and the branch below still calls
            // the service import with that empty list.
            if (lstObj != null && lstObj.size() > 0) {
                list = new ArrayList<>();
                lstError = new ArrayList<>();
                for (JSONObject obj : lstObj) {
                    JjWorkType vo = new JjWorkType();
                    // fastjson's getString returns null for a missing key, so a row without a
                    // column gets a null field rather than an error.
                    vo.setName(obj.getString("name"));
                    vo.setCode(obj.getString("code"));
                    vo.setId(obj.getString("id"));
                    vo.setType(obj.getString("type"));
                    list.add(vo);
                }
            }
            SysResultModel resultModel = new SysResultModel();
            // The outcome depends only on lstError. When it is non-empty, success is false, the
            // rows go back as data and the import is skipped. When it is empty, the whole list is
            // imported in one service call.
            if (lstError != null && lstError.size() > 0) {
                resultModel.setSuccess(false);
                resultModel.setStatus(200);
                resultModel.setMsg("导入成功");
                resultModel.setData(lstError);
            } else if (lstError.size() == 0) {
                this.service.importExcel(list);
                resultModel.setSuccess(true);
                resultModel.setStatus(200);
                resultModel.setMsg("导入成功");
                resultModel.setData(null);
            }
            // SysResultModel is not a String, so this resolves to the Object overload, which
            // serializes it with fastjson. The handler returns void because the body is written
            // directly.
            sendJson(response, resultModel);
        } catch (Exception ex) {
            // Any failure in reading or importing is reported as status 1000 with "服务异常". A
            // failure while writing that reply is only printed.
            ex.printStackTrace();
            SysResultModel resultModel = new SysResultModel();
            resultModel.setSuccess(false);
            resultModel.setStatus(1000);
            resultModel.setMsg("服务异常");
            try {
                sendJson(response, resultModel);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Excel导入
     *
     * @param file
     * @param request
     * @param response
     */
    @PostMapping("/importExcelChild")
    public void importExcelChild(MultipartFile file, HttpServletRequest request,
            HttpServletResponse response) {
        //创建一个通用的多部分解析器
        CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver();
        //解析多部分请求
        multipartResolver.resolveMultipart(request);
        try {
            // Child import reads the keys name, code, pid and value per row instead of the
            // parent's id and type.
            List<JSONObject> lstObj = (List<JSONObject>) SysImportExcelHelper.readExcel(file,
                    JjWorkTypeChild.class);
            List<JjWorkTypeChild> list = new ArrayList<>();
            List<JSONObject> lstError = new ArrayList<>();
            // An empty or unreadable-as-empty sheet still reaches importExcelChild with an empty
            // list.
            if (lstObj != null && lstObj.size() > 0) {
                list = new ArrayList<>();
                lstError = new ArrayList<>();
                for (JSONObject obj : lstObj) {
                    JjWorkTypeChild vo = new JjWorkTypeChild();
                    vo.setName(obj.getString("name"));
                    vo.setCode(obj.getString("code"));
                    vo.setPid(obj.getString("pid"));
                    vo.setValue(obj.getString("value"));
                    list.add(vo);
                }
            }
            SysResultModel resultModel = new SysResultModel();
            // Same branching as the parent import; only an empty lstError leads to the service
            // call.
            if (lstError != null && lstError.size() > 0) {
                resultModel.setSuccess(false);
                resultModel.setStatus(200);
                resultModel.setMsg("导入成功");
                resultModel.setData(lstError);
            } else if (lstError.size() == 0) {
                this.service.importExcelChild(list);
                resultModel.setSuccess(true);
                resultModel.setStatus(200);
                resultModel.setMsg("导入成功");
                resultModel.setData(null);
            }
            sendJson(response, resultModel);
        } catch (Exception ex) {
            // Same status 1000 fallback as the parent import.
            ex.printStackTrace();
            SysResultModel resultModel = new SysResultModel();
            resultModel.setSuccess(false);
            resultModel.setStatus(1000);
            resultModel.setMsg("服务异常");
            try {
                sendJson(response, resultModel);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 发送JSON到页面
     *
     * @param response
     * @param object
     * @throws IOException
     */
    protected void sendJson(HttpServletResponse response,
            Object object) throws IOException {
        // Passes null excludes, so the object is serialized with no property filter.
        sendJson(response, object, null);
    }


    /**
     * 发送JSON到页面
     *
     * @param response
     * @param json
     * @throws IOException
     */
    protected void sendJson(HttpServletResponse response,
            String json) throws IOException {
        // This overload writes the given string as is, with no serialization. println adds a line
        // separator after the JSON.
        response.setHeader("Content-type",
                "application/json; charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.getWriter().println(json);
    }


    /**
     * 发送JSON到页面
     *
     * @param response
     * @param object
     * @param excludes
     * @throws IOException
     */
    protected void sendJson(HttpServletResponse response, Object object,
            String[] excludes) throws IOException {
        // setCharacterEncoding must run before getWriter for the writer to encode in UTF-8, so the
        // header and encoding steps come first.
        response.setHeader("Content-type",
                "application/json; charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        String json = null;
        // Either branch hands excludes unchanged to object2Json, where a null array means no
        // filter.
        if (excludes != null) {
            json = object2Json(object, excludes);
        } else {
            json = object2Json(object, null);
        }
        response.getWriter().println(json);

    }


    /**
     * 对象转JSON字符串
     *
     * @param object
     * @param excludes
     * @return
     */
    public String object2Json(Object object, String[] excludes) {
        // Fixes the date mode to 1, meaning ISO-8601, and passes no include list.
        return object2Json(object, 1, excludes, null);
    }


    /**
     * @param object       对象
     * @param dataFormat   时间格式
     * @param excludes     排除字段
     * @param includes     包含字段
     * @return
     */
    public String object2Json(Object object, Integer dataFormat,
            String[] excludes,
            String[] includes) {
        // 处理日期格式
        int dateNum1 = 1;
        // dataFormat 1 selects ISO-8601 dates and 2 selects fastjson's configured date pattern.
        // Null or any other number falls back to ISO-8601. Null is checked before each comparison
        // so unboxing cannot throw.
        int dateNum = 2;
        SerializerFeature dateFeature;
        if (dataFormat != null && dataFormat == dateNum1) {
            dateFeature = SerializerFeature.UseISO8601DateFormat;
        } else if (dataFormat != null && dataFormat == dateNum) {
            dateFeature = SerializerFeature.WriteDateUseDateFormat;
        } else {
            dateFeature = SerializerFeature.UseISO8601DateFormat;
        }
        // 处理属性过滤器
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter(
                new String[] {});
        if (excludes != null) {
            for (String string : excludes) {
                filter.getExcludes().add(string);
            }
        } else
            if (includes != null) {
                for (String string : includes) {
                    filter.getIncludes().add(string);
                }
            }
        // The filter is passed only when a list was given. For example, excludes {"data"} drops
        // every "data" property at any depth. DisableCircularReferenceDetect writes repeated
        // references in full instead of as "$ref" markers.
        if (excludes == null && includes == null) {
            return com.alibaba.fastjson.JSONObject.toJSONString(object,
                    SerializerFeature.DisableCircularReferenceDetect,
                    dateFeature);
        } else {
            return com.alibaba.fastjson.JSONObject.toJSONString(object, filter,
                    SerializerFeature.DisableCircularReferenceDetect,
                    dateFeature);
        }
    }
}
