package com.belnelin.skyeye.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.belnelin.skyeye.job.annotation.EnableDtXxlJob;
import com.belnelin.skyeye.job.properties.XxlAdminProperties;
import com.sun.net.httpserver.HttpServer;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.util.StreamUtils;

class XxlJobAutoConfigurationTest {

    @EnableDtXxlJob
    static class EnabledApp {
    }

    @ComponentScan("com.belnelin.skyeye")
    static class ScannedApp {
    }

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
            .withPropertyValues("spring.application.name=demo-app");

    @Test
    void executorRegistersWithTheBoundAdminUnderTheAppName() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        HttpServer admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        admin.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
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
                        String registry = received.poll(20, TimeUnit.SECONDS);
                        assertThat(registry).startsWith("/xxl-job-admin/api/registry ")
                                .contains("\"registryKey\":\"demo-app\"");
                    });
        } finally {
            admin.stop(0);
        }
    }

    @Test
    void noExecutorWithoutTheAnnotationEvenWhenScanned() {
        runner.withUserConfiguration(ScannedApp.class)
                .run(context -> assertThat(context).doesNotHaveBean(XxlJobSpringExecutor.class));
    }
}
