/*
 * Starts the app with the tiamo.dev.websocket.tomcat switch set and its own H2 database, and
 * expects no /echo endpoint there.
 */
package com.belnelin.skyeye.example;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.annotation.DirtiesContext;

@DirtiesContext
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:switch", "tiamo.dev.websocket.tomcat=true"})
class WebsocketSwitchTest {

    @LocalServerPort
    int port;

    @Test
    void noEndpointWhenTomcatSwitchIsSet() {
        // Without the endpoint the handshake fails, so the future's get inside echo throws
        // ExecutionException.
        assertThrows(ExecutionException.class, () -> ExampleApplicationTest.echo(port, "hello"));
    }
}
