package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.JjCodeVo;
import com.garteRex.system.domain.vo.SysDictVo;
import com.garteRex.system.domain.vo.SysMenuEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 字典管理
 *
 */
@Repository(value = "SysDictDao")
public interface SysDictDao {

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
    List<SysDictVo> getPDict(@Param(value = "pId") String pId);

    /**
     * 新增先查询该字典名称下是否已有
     * @param dict ctName
     * @return
     */
    int getNumByName(SysDictVo dict);

    /**
     * 新增先查询该字典编码是否已有
     * @param dict ctName
     * @return
     */
    int getNumByCode(SysDictVo dict);

    /**
     * 新增字典数据
     * @param dict
     * @return
     */
    int addDict(SysDictVo dict);

    /**
     * 修改字典数据
     * @param dict
     * @return
     */
    int updateDict(SysDictVo dict);

    /**
     * 获取字典数据详情
     * @param keyId
     * @return
     */
    SysDictVo getDictDetail(@Param(value = "keyId") String keyId);

    /**
     * 删除字典数据 先查询是否有子部门
     * @param keyId
     * @return
     */
    int getNumByPId(@Param(value = "keyId") String keyId);

    /**
     * 删除字典数据
     * @param keyId
     * @return
     */
    int deleteDict(@Param(value = "keyId") String keyId);


    /**
     * 单位获取信息
     * @param jjCodeVo
     * @return
     */
    List<JjCodeVo> getJjCodeList(JjCodeVo jjCodeVo);

    /**
     * 新增单位信息
     * @param jjCodeVo
     */
    void addCode(JjCodeVo jjCodeVo);

    /**
     * 修改
     * @param jjCodeVo
     */
    void updateCode(JjCodeVo jjCodeVo);

    /**
     * The id is bound under the name "id". The void return gives callers no row count, so deleting
     * a missing id cannot be told apart from a success.
     */
    void deleteCode(@Param(value = "id") String id);

    /**
     * If the statement matches more than one row, MyBatis throws instead of picking one. If it
     * matches none, the result is null.
     */
    JjCodeVo getCodeDetails(@Param(value = "id")String id);
}
