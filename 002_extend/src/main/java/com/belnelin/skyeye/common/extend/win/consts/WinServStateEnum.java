/*
 * Maps numeric service state codes, as parsed from service query output, to enum constants with
 * display text. parse does a linear scan and returns UNKNOWN for codes it does not match, and
 * toString yields the text.
 */
package com.belnelin.skyeye.common.extend.win.consts;

/**
 * Windows服务状态枚举
 */
public enum WinServStateEnum {
    STOPPED(1, "已停止"),
    START_PENDING(2, "启动中"),
    STOPPING(3, "停止中"),
    RUNNING(4, "运行中"),
    CONTINUE_PENDING(5, "继续中"),
    PAUSING(6, "正在暂停"),
    PAUSED(7, "已暂停"),
    UNKNOWN(99, "未知"),

    ;

    private int code;

    private String text;

    /**
     * For example, parse(4) returns RUNNING, while parse(0) returns UNKNOWN.
     */
    public static WinServStateEnum parse(int code) {
        for (WinServStateEnum e : WinServStateEnum.values()) {
            if (e.code == code) {
                return e;
            }
        }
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

    WinServStateEnum(final int code, final String text) {
        this.code = code;
        this.text = text;
    }
}
