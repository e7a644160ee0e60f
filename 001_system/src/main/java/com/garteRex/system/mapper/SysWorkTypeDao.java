/*
 * Declares the MyBatis mapper for work types and their child entries. Each operation comes in a
 * parent form and a child form: paging, insert, update, detail by id, list-based import and
 * list-based delete.
 */
package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.JjWorkType;
import com.garteRex.system.domain.vo.JjWorkTypeChild;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the explicit name SysWorkTypeDao.
 */
@Repository(value = "SysWorkTypeDao")
public interface SysWorkTypeDao {

    List<JjWorkType> getPageInfo(JjWorkType jjWorkType);

    List<JjWorkTypeChild> getPageInfoChild(JjWorkTypeChild jjWorkTypeChild);

    Integer getNumById(JjWorkType jjWorkType);

    Integer insertData(JjWorkType jjWorkType);

    int insertDataChild(JjWorkTypeChild jjWorkTypeChild);

    int updateData(JjWorkType jjWorkType);

    int updateDataChild(JjWorkTypeChild jjWorkTypeChild);

    JjWorkType getDataDetail(@Param("id") String id);

    JjWorkTypeChild getDataDetailChild(@Param("id") String id);

    void importExcel(@Param("list") List<JjWorkType> list);

    /**
     * The ids are bound as list, and the int result is the count of rows deleted.
     */
    int deleteData(@Param("list") List<String> idList);

    int deleteDataChild(@Param("list") List<String> idList);

    void importExcelChild(@Param("list") List<JjWorkTypeChild> list);
}
