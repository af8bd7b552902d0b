package com.belnelin.skyeye.common.pojo;

/**
 * @Description 通用常量定义
 */
// 接口里的所有字段默认都是 static final 的。
public interface CommonConstant {

    /**
     * 正常/成功/存在状态
     */
    Integer TRUE = 1;

    /**
     * 删除/失败/不存在状态
     */
    Integer FALSE = 0;

}
