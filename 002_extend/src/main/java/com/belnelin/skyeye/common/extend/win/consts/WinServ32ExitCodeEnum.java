/*
 * Maps numeric Win32 exit codes to enum constants with Chinese descriptions. parse scans the
 * constants in order and falls back to UNKNOWN for any code not listed, and toString returns the
 * description text.
 */
package com.belnelin.skyeye.common.extend.win.consts;

/**
 * Windows服务 Win32退出码枚举
 */
public enum WinServ32ExitCodeEnum {
    NORMAL(0, "正常"),
    NOT_FOUND(2, "系统找不到服务"),
    REFUSED(5, "访问被拒绝"),
    RUNNING(1053, "服务未及时响应启动或控制请求"),
    NOT_STOPED(1056, "服务实例已在运行中"),
    NOT_RUNNING(1062, "服务未启动"),
    PAUSING(1064, "服务启动过程中发生意外错误"),
    UNKNOWN(99, "未知异常"),

    ;

    private int code;

    private String text;

    public static WinServ32ExitCodeEnum parse(int code) {
        for (WinServ32ExitCodeEnum e : WinServ32ExitCodeEnum.values()) {
            if (e.code == code) {
                return e;
            }
        }
        // An unlisted code such as 7 yields UNKNOWN, whose own code 99 then replaces the original
        // value.
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    WinServ32ExitCodeEnum(final int code, final String text) {
        this.code = code;
        this.text = text;
    }
}
