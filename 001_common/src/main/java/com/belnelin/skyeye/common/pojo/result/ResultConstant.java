package com.belnelin.skyeye.common.pojo.result;

/**
 * @Description 服务应答状态码
 */
// 接口里的所有字段默认都是 static final 的。
public interface ResultConstant {

    /**
     * 请求成功响应状态码：200
     */
    Integer SUCCESS_200 = 200;

    /**
     * 无权限操作响应状态码：401
     */
    Integer NO_AUTH_401 = 401;

    /**
     * 服务器错误响应状态码：500
     */
    Integer SERVER_ERROR_500 = 500;

}
