package com.belnelin.skyeye.common.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Description 客户端请求信息工具类
 */
public final class WebUtil {

    private static final String UNKNOWN = "unknown";

    /**
     * Throwing blocks reflective instantiation too, not only ordinary construction.
     */
    private WebUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 获取当前线程绑定的请求, 当前线程没有绑定请求时返回null
     * @return 请求
     */
    public static HttpServletRequest getRequest() {
        try {
            // currentRequestAttributes 在当前线程没有绑定请求属性时抛出 IllegalStateException
            // The cast throws ClassCastException if the bound attributes are not servlet-based;
            // only IllegalStateException is caught below.
            return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        } catch (IllegalStateException e) {
            // 非web请求下
            return null;
        }
    }

    /**
     * 获取当前线程绑定的响应, 当前线程没有绑定请求时返回null
     * @return 响应
     */
    public static HttpServletResponse getResponse() {
        // Unlike getRequest, this uses getRequestAttributes, which returns null instead of
        // throwing when no attributes are bound, so no try/catch is needed here.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        if (requestAttributes == null) {
            return null;
        }
        // Bound attributes may carry no response, so this can also return null when a request is
        // bound.
        return ((ServletRequestAttributes) requestAttributes).getResponse();
    }

}
