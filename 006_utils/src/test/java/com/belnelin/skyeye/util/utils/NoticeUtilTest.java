/*
 * Tests NoticeUtil's DingTalk and Feishu notices against a local HTTP server that is started
 * before each test on a free port and stopped after it. The server queues each request as its path
 * and body. next takes the oldest entry, checks its path and parses the body as JSON. The tests
 * check the message text, the level colour, the at-all flags, and that level 0 posts nothing.
 */
package com.belnelin.skyeye.util.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.io.IoUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NoticeUtilTest {

    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String url;

    @BeforeEach
    void startReceiver() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestURI().getPath() + " " + IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8));
            // Length -1 means the reply has no body, and closing the exchange completes it.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopReceiver() {
        server.stop(0);
    }

    private JSONObject next(String path) throws InterruptedException {
        // Waits up to 10 seconds; if nothing arrives, received is null and the check below fails.
        String received = bodies.poll(10, TimeUnit.SECONDS);
        assertTrue(received.startsWith(path + " "), received);
        return JSONUtil.parseObj(received.substring(path.length() + 1));
    }

    @Test
    void dingTalkLevelPicksTheColourAndLevelZeroSendsNothing() throws InterruptedException {
        // Level 0 sends nothing, so the first body in the queue must be the level-2 notice.
        NoticeUtil.sendDingTalkEventNotice(url + "/ding", "地磁暴", 0, "09:30");
        NoticeUtil.sendDingTalkEventNotice(url + "/ding", "地磁暴", 2, "09:30");
        JSONObject body = next("/ding");
        // Level 2 picks the yellow label 【黄色】, placed after the event name and the given time.
        assertEquals("[空间天气事件预警]:09:30发布\n地磁暴【黄色】预警", body.getByPath("text.content"));
        assertEquals("text", body.getStr("msgtype"));
        assertEquals(true, body.getByPath("at.isAtAll"));

        // Quotes and a line break must arrive unchanged, so the text has to be escaped when the
        // JSON body is built.
        NoticeUtil.sendDingTalkEventNoticeV2(url + "/ding2", "say \"hi\"\nbye");
        assertEquals("say \"hi\"\nbye", next("/ding2").getByPath("text.content"));
    }

    @Test
    void feishuSendsTheTextAsAJsonString() throws InterruptedException {
        NoticeUtil.sendFeishuEventNotice(url + "/feishu", "磁暴");
        JSONObject body = next("/feishu");
        assertEquals("text", body.getStr("msg_type"));
        // receive_id must be 32 lowercase hex characters.
        assertTrue(body.getStr("receive_id").matches("[0-9a-f]{32}"));
        // content is itself a JSON string holding the text, with an at-all tag appended.
        assertEquals("磁暴<at user_id=\"all\">所有人</at>", JSONUtil.parseObj(body.getStr("content")).getStr("text"));
    }
}
