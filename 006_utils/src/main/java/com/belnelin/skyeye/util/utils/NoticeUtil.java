/*
 * Posts text alert messages to DingTalk and Feishu webhook URLs with Hutool's HttpUtil.post and
 * ignores the response. Both DingTalk methods share one JSON body template that notifies everyone
 * in the group.
 */
package com.belnelin.skyeye.util.utils;

import cn.hutool.core.util.IdUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

public final class NoticeUtil {
    private NoticeUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 发送钉钉预警通知
     *
     * @param url      钉钉通知URL
     * @param typeName 类型名称
     * @param level    预警级别
     * @param time     发布时间
     */
    public static void sendDingTalkEventNotice(String url, String typeName, Integer level, String time) {
        // level must be 0 to 4: 0 sends nothing, and 1 to 4 select blue, yellow, orange or red
        // from levelArr.
        if (level == 0) {
            return;
        }
        String[] levelArr = {"蓝色", "黄色", "橙色", "红色"};
        String content = String.format("[空间天气事件预警]:%s发布\n%s【%s】预警", time, typeName, levelArr[level - 1]);
        // quote with false escapes quotes and the \n in content without adding surrounding quotes,
        // because the template already supplies them.
        String msgStr = "{\"at\":{\"atMobiles\":[\"\"],\"atUserIds\":[\"\"],\"isAtAll\":true},\"text\":{\"content\":\""
                + JSONUtil.quote(content, false)
                + "\"},\"msgtype\":\"text\"}";
        HttpUtil.post(url, msgStr);
    }

    /**
     * 发送钉钉预警通知
     *
     * @param url     钉钉通知URL
     * @param content 消息内容
     */
    public static void sendDingTalkEventNoticeV2(String url, String content) {
        String msgStr = "{\"at\":{\"atMobiles\":[\"\"],\"atUserIds\":[\"\"],\"isAtAll\":true},\"text\":{\"content\":\""
                + JSONUtil.quote(content, false) + "\"},\"msgtype\":\"text\"}";
        HttpUtil.post(url, msgStr);
    }

    /**
     * 发送飞书预警通知
     *
     * @param url     飞书通知URL
     * @param content 消息内容
     */
    public static void sendFeishuEventNotice(String url, String content) {
        JSONObject json = new JSONObject();
        // receive_id is a fresh random UUID on every call.
        json.put("receive_id", IdUtil.simpleUUID());
        json.put("msg_type", "text");
        JSONObject contJson = new JSONObject();
        contJson.put("text", content + "<at user_id=\"all\">所有人</at>");
        // The text object is serialized and stored as a string value under content, not as a
        // nested object.
        json.put("content", contJson.toString());
        HttpUtil.post(url, json.toString());
    }
}
