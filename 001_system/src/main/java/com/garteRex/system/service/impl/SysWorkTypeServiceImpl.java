/*
 * Service layer for work types and their child records, handing every query, insert, update,
 * delete, detail lookup and bulk import to SysWorkTypeDao. Write methods turn the mapper's
 * affected-row count into a ReturnCodeEntity, with code "200" when at least one row changed and
 * "201" when an exception was caught. List queries log failures and fall back to empty lists.
 * Detail lookups and Excel imports pass straight through with no catch, so their exceptions reach
 * the caller.
 */
package com.garteRex.system.service.impl;

import com.garteRex.system.domain.vo.JjWorkType;
import com.garteRex.system.domain.vo.JjWorkTypeChild;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.mapper.SysWorkTypeDao;
import com.garteRex.system.service.SysWorkTypeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysWorkTypeServiceImpl implements SysWorkTypeService {

    private static final Logger log = LoggerFactory.getLogger(SysWorkTypeServiceImpl.class);

    /**
     * Single DAO shared by the parent and child operations.
     */
    @Autowired
    private SysWorkTypeDao mapper;

    @Override
    public List<JjWorkType> getPageInfo(JjWorkType vo) {
        // Catching here means a database error and a query with no matches both yield an empty
        // list, so callers cannot tell them apart.
        try {
            return mapper.getPageInfo(vo);
        } catch (Exception e) {
            log.error(e.toString());
            return new ArrayList<JjWorkType>();
        }
    }

    @Override
    public List<JjWorkTypeChild> getPageInfoChild(JjWorkTypeChild vo) {
        try {
            return mapper.getPageInfoChild(vo);
        } catch (Exception e) {
            log.error(e.toString());
            return new ArrayList<JjWorkTypeChild>();
        }
    }

    @Override
    public ReturnCodeEntity insertData(JjWorkType vo) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            // Only parent inserts look for an existing record first; a count above zero aborts
            // with "201" before any insert runs.
            Integer num = mapper.getNumById(vo);
            // A null count is treated like zero and the insert goes ahead.
            if (null != num && num > 0) {
                returnCodeEntity.setMsg("主键已存在");
                returnCodeEntity.setCode("201");
                return returnCodeEntity;
            } else {
                // If the insert reports 0 rows, no branch sets code or message, so the returned
                // entity keeps its defaults.
                int nums = mapper.insertData(vo);
                if (nums > 0) {
                    returnCodeEntity.setMsg("添加成功");
                    returnCodeEntity.setCode("200");
                }
            }

        } catch (Exception e) {
            // Any exception, including one from the existence check, ends up here with code "201"
            // and is logged with its stack trace.
            returnCodeEntity.setMsg("添加失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public ReturnCodeEntity insertDataChild(JjWorkTypeChild vo) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            // Child inserts skip the existence check, so a duplicate key is only caught if the
            // database itself rejects it.
            int nums = mapper.insertDataChild(vo);
            if (nums > 0) {
                returnCodeEntity.setMsg("添加成功");
                returnCodeEntity.setCode("200");
            }

        } catch (Exception e) {
            returnCodeEntity.setMsg("添加失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public ReturnCodeEntity updateData(JjWorkType vo) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            // An update matching no rows returns 0 and leaves the entity without a code or
            // message.
            int nums = mapper.updateData(vo);
            if (nums > 0) {
                returnCodeEntity.setMsg("修改成功");
                returnCodeEntity.setCode("200");
            }

        } catch (Exception e) {
            returnCodeEntity.setMsg("修改失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public ReturnCodeEntity updateDataChild(JjWorkTypeChild vo) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            int nums = mapper.updateDataChild(vo);
            if (nums > 0) {
                returnCodeEntity.setMsg("修改成功");
                returnCodeEntity.setCode("200");
            }
        } catch (Exception e) {
            returnCodeEntity.setMsg("修改失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public JjWorkType getDataDetail(String keyId) {
        // No try/catch here, so mapper exceptions propagate, and whatever the mapper returns for
        // an unknown key is passed back unchanged.
        return mapper.getDataDetail(keyId);
    }

    @Override
    public JjWorkTypeChild getDataDetailChild(String keyId) {
        return mapper.getDataDetailChild(keyId);
    }

    @Override
    public void importExcel(List<JjWorkType> list) {
        // Unlike the other write methods, this returns nothing and does not catch, so a failed
        // import surfaces as an exception.
        mapper.importExcel(list);
    }

    @Override
    public ReturnCodeEntity deleteDataChild(String keyId) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            // The key string is a comma-separated batch, so "a,b" becomes the list ["a","b"]. A
            // null keyId throws here and is reported as "201" by the catch.
            List<String> ids = Arrays.asList(keyId.split(","));
            int num = mapper.deleteDataChild(ids);
            if (num > 0) {
                returnCodeEntity.setMsg("删除成功");
                returnCodeEntity.setCode("200");
            }
        } catch (Exception e) {
            returnCodeEntity.setMsg("删除失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public ReturnCodeEntity deleteData(String keyId) {
        ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
        try {
            // Same comma splitting as for child deletes; a count of 0 deleted rows leaves the
            // entity without a code.
            List<String> ids = Arrays.asList(keyId.split(","));
            int num = mapper.deleteData(ids);
            if (num > 0) {
                returnCodeEntity.setMsg("删除成功");
                returnCodeEntity.setCode("200");
            }
        } catch (Exception e) {
            returnCodeEntity.setMsg("删除失败,系统异常");
            returnCodeEntity.setCode("201");
            log.error(e.toString(), e);
        }
        return returnCodeEntity;
    }

    @Override
    public void importExcelChild(List<JjWorkTypeChild> list) {
        // Child import behaves like importExcel, passing the whole list to the mapper with no
        // catch.
        mapper.importExcelChild(list);
    }
}
