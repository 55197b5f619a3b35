package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.util.objects.EnumIDs;

/** 空间参考管理器
 */
public interface ISpatialRefMng {
    /**
     * 向地理数据库增加坐标系。
     * @param obj 增加的坐标系对象。
     * @return 正数大于等于0表示操作成功,其值是数据库中新加入坐标系的ID号。
     */
    int addSRef(SRefData obj);

    /**
     * 删除地理数据库中指定ID的坐标系。
     * @param id 要删除的坐标系ID
     * @return 操作结果。
     */
    int delSRef(int id);

    /**
     * 获取一个空间坐标系对象。
     * @param id 要获取坐标系ID。
     * @return 坐标系对象。
     */
    SRefData getSRef(int id);

    /**
     * 返回「坐标系名称」的 ID。
     * @param name 坐标系名称。
     * @return 坐标系 ID。
     */
    int getSRefIDByName(String name);

    /**
     * 获取地理数据库中坐标系的数量。
     * @param type 坐标系类别。
     * @return 坐标系的数量。
     */
    int getSRefNum(short type);

    /**
     * 获取用户所拥有的坐标系的编号数组。
     * @param type 坐标系类型。
     * @return 坐标系编号数组。
     */
    EnumIDs getSpatialRefs(short type);

    /**
     * 更新坐标系。
     * @param id 坐标系 ID 号。
     * @param obj 新的坐标系数据。
     * @return 操作结果。
     */
    long updateSRef(int id, SRefData obj);
}
