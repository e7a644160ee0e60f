/*
 * Describes one dtree node; children nests the same type, so a whole tree travels as one object.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * dtree 树节点
 */
@Data
public class DtreeEntity {

    private String id;

    private String parentId;

    private String title;

    private boolean last;

    private List<CheckArr> checkArr;

    private List<DtreeEntity> children;
}
