/*
 * Stand-in for the DingTalk and Feishu robot webhooks and for the xxl-job admin: it is none of
 * them. It listens on 127.0.0.1:PORT, prints each request's method, path and body, and answers
 * every request with {"code":200,"msg":"success"}, which NoticeUtil ignores and the xxl-job
 * executor reads as success. Run: java stubs/HttpReceiver.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HttpReceiver {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] answer = "{\"code\":200,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("receiver listening on http://127.0.0.1:" + port);
    }
}
