package com.belnelin.skyeye.common.extend.dto;

/**
 * 查询参数父类
 */
public class QueryDTO {

}
