/*
 * Exposes a ServerEndpointExporter bean so that standard annotated WebSocket endpoints get
 * registered with the server container.
 */
package com.belnelin.skyeye.service;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

/**
 * Applies only when tiamo.dev.websocket.tomcat is "false" or unset; any other value skips this
 * configuration and its exporter bean.
 */
@Configuration
@EnableWebSocket
@ConditionalOnProperty(name = "tiamo.dev.websocket.tomcat", havingValue = "false", matchIfMissing = true)
public class DtWebsocketConfig {
	@Bean
	public ServerEndpointExporter serverEndpoint(){
		return new ServerEndpointExporter();
	}
}
