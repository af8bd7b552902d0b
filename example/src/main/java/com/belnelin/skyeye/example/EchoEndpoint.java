/*
 * A Spring-managed WebSocket endpoint at /echo; the container sends the method's return value back
 * over the same session.
 */
package com.belnelin.skyeye.example;

import javax.websocket.OnMessage;
import javax.websocket.server.ServerEndpoint;

import org.springframework.stereotype.Component;

/**
 * Echoes each text message; DtWebsocketConfig exports it.
 */
@Component
@ServerEndpoint("/echo")
public class EchoEndpoint {

    @OnMessage
    public String onMessage(String message) {
        return message;
    }
}
