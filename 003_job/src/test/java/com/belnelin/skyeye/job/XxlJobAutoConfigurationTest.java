/*
 * Runs a Spring context next to a local HTTP server that answers at the job admin address. One
 * test checks that @EnableDtXxlJob yields a single executor, which registers under the application
 * name, accepts a triggered run of a handler and posts the result to the admin's callback
 * endpoint. The server records each request's path and body in a queue, which the test polls in
 * arrival order, so the registry request is expected before the callback. A second test checks
 * that component scanning alone does not create an executor.
 */
package com.belnelin.skyeye.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.belnelin.skyeye.job.annotation.EnableDtXxlJob;
import com.belnelin.skyeye.job.properties.XxlAdminProperties;
import com.sun.net.httpserver.HttpServer;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.util.StreamUtils;

class XxlJobAutoConfigurationTest {

    @EnableDtXxlJob
    static class EnabledApp {
        @XxlJob("greet")
        public void greet() {
            XxlJobHelper.handleSuccess("hello " + XxlJobHelper.getJobParam());
        }
    }

    /**
     * Scans the whole package tree, which includes XxlJobAutoConfiguration, to show that the class
     * is not picked up without the annotation.
     */
    @ComponentScan("com.belnelin.skyeye")
    static class ScannedApp {
    }

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
            .withPropertyValues("spring.application.name=demo-app");

    @Test
    void executorRegistersWithTheBoundAdminAndRunsTriggeredHandlers() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back below to build the admin
        // address.
        HttpServer admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        admin.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
            // Every request gets a JSON reply with code 200, so the registry and callback calls
            // both see a successful answer.
            byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        admin.start();
        String address = "http://127.0.0.1:" + admin.getAddress().getPort() + "/xxl-job-admin";
        try {
            runner.withUserConfiguration(EnabledApp.class)
                    .withPropertyValues("xxl.job.admin.addresses=" + address)
                    .run(context -> {
                        assertThat(context).hasSingleBean(XxlJobSpringExecutor.class);
                        assertThat(context.getBean(XxlAdminProperties.class).getAddresses()).isEqualTo(address);
                        // Waits up to 20 seconds; if nothing arrives, poll returns null and the
                        // assertion below fails.
                        String registry = received.poll(20, TimeUnit.SECONDS);
                        assertThat(registry).startsWith("/xxl-job-admin/api/registry ")
                                .contains("\"registryKey\":\"demo-app\"");
                        // The registry body carries the executor's own URL as registryValue; the
                        // test appends "run" to it directly, so that value must end with a slash.
                        Matcher executor = Pattern.compile("\"registryValue\":\"([^\"]+)\"").matcher(registry);
                        assertThat(executor.find()).isTrue();
                        HttpURLConnection run = (HttpURLConnection) new URL(executor.group(1) + "run").openConnection();
                        run.setRequestMethod("POST");
                        run.setDoOutput(true);
                        // The trigger asks for the BEAN handler "greet" with parameter "ann" and
                        // log id 7, and the callback must echo that log id.
                        run.getOutputStream().write(("{\"jobId\":1,\"executorHandler\":\"greet\",\"executorParams\":\"ann\","
                                + "\"executorBlockStrategy\":\"SERIAL_EXECUTION\",\"logId\":7,\"logDateTime\":"
                                + System.currentTimeMillis() + ",\"glueType\":\"BEAN\",\"broadcastTotal\":1}")
                                .getBytes(StandardCharsets.UTF_8));
                        // This 200 only acknowledges the trigger; the handler's result arrives
                        // separately, as the callback polled below.
                        assertThat(StreamUtils.copyToString(run.getInputStream(), StandardCharsets.UTF_8)).contains("\"code\":200");
                        String callback = received.poll(20, TimeUnit.SECONDS);
                        assertThat(callback).startsWith("/xxl-job-admin/api/callback ")
                                .contains("\"logId\":7").contains("\"handleCode\":200").contains("\"handleMsg\":\"hello ann\"");
                    });
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            admin.stop(0);
        }
    }

    @Test
    void noExecutorWithoutTheAnnotationEvenWhenScanned() {
        runner.withUserConfiguration(ScannedApp.class)
                .run(context -> assertThat(context).doesNotHaveBean(XxlJobSpringExecutor.class));
    }
}
