package com.garteRex.system.service;

import com.garteRex.system.domain.vo.JjCodeVo;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysDictVo;
import com.garteRex.system.domain.vo.SysMenuEntity;

import java.util.List;

/**
 * 字典管理
 *
 */
public interface SysDictService {
    /**
     * 获取字典数据列表
     * @param dict
     * @return
     */
    List<SysMenuEntity> getDictList(SysDictVo dict);

    /**
     * 获取上级字典数据列表
     * @return
     */
    List<SysDictVo> getPDict(String pId);

    /**
     * 新增字典数据
     * @param dict
     * @return
     */
    ReturnCodeEntity addDict(SysDictVo dict);

    /**
     * 修改字典数据
     * @param dict
     * @return
     */
    ReturnCodeEntity updateDict(SysDictVo dict);

    /**
     * 获取字典数据详情
     * @param keyId
     * @return
     */
    SysDictVo getDictDetail(String keyId);

    /**
     * 删除字典数据
     * @param keyId
     * @return
     */
    ReturnCodeEntity deleteDict(String keyId);

    /**
     * 单位获取信息
     * @param jjCodeVo
     * @return
     */
    List<JjCodeVo> getJjCodeList(JjCodeVo jjCodeVo);

    /**
     * 修改单位信息
     * @param jjCodeVo
     * @return
     */
    ReturnCodeEntity updateCode(JjCodeVo jjCodeVo);

    /**
     * 新增
     * @param jjCodeVo
     * @return
     */
    ReturnCodeEntity addCode(JjCodeVo jjCodeVo);

    /**
     * Returns a ReturnCodeEntity, while SysDictDao.deleteCode returns nothing. Any status here is
     * built by the implementation, not taken from a row count.
     */
    ReturnCodeEntity deleteCode(String id);

    /**
     * Takes the same id string that SysDictDao.getCodeDetails binds as "id".
     */
    JjCodeVo getCodeDetails(String id);
}
