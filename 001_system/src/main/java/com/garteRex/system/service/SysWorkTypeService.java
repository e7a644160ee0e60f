/*
 * Declares the service for work types and their children. Paging, detail and import return data or
 * nothing, while insert, update and delete report through a ReturnCodeEntity.
 */
package com.garteRex.system.service;

import com.garteRex.system.domain.vo.JjWorkType;
import com.garteRex.system.domain.vo.JjWorkTypeChild;
import com.garteRex.system.domain.vo.ReturnCodeEntity;

import java.util.List;

public interface SysWorkTypeService {
    List<JjWorkType> getPageInfo(JjWorkType jjWorkType);

    List<JjWorkTypeChild> getPageInfoChild(JjWorkTypeChild jjWorkTypeChild);

    ReturnCodeEntity insertData(JjWorkType jjWorkType);

    ReturnCodeEntity insertDataChild(JjWorkTypeChild jjWorkTypeChild);

    ReturnCodeEntity updateData(JjWorkType jjWorkType);

    ReturnCodeEntity updateDataChild(JjWorkTypeChild jjWorkTypeChild);

    JjWorkType getDataDetail(String id);

    JjWorkTypeChild getDataDetailChild(String id);

    void importExcel(List<JjWorkType> list);

    /**
     * Takes a single String id, while the mapper's delete methods accept a list of ids.
     */
    ReturnCodeEntity deleteDataChild(String id);

    ReturnCodeEntity deleteData(String id);

    void importExcelChild(List<JjWorkTypeChild> list);
}
