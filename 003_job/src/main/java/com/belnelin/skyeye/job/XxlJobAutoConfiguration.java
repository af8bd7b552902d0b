/*
 * Defines the beans that bind the xxl.job.admin.* settings into XxlAdminProperties and build an
 * XxlJobSpringExecutor, which registers with those admin addresses under the Spring application
 * name.
 */
package com.belnelin.skyeye.job;

import com.belnelin.skyeye.job.properties.XxlAdminProperties;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * xxl-job 执行器配置。
 * Loaded only through @EnableDtXxlJob, so it carries no @Configuration for a component scan to find.
 */
public class XxlJobAutoConfiguration {

    @Bean
    @ConfigurationProperties(prefix = "xxl.job.admin")
    public XxlAdminProperties xxlAdminProperties() {
        // Returned empty: Spring fills its fields from the xxl.job.admin prefix after the bean is
        // created.
        return new XxlAdminProperties();
    }

    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(XxlAdminProperties adminProperties,
                                               @Value("${spring.application.name}") String applicationName) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminProperties.getAddresses());
        // The appname comes from spring.application.name, so that property must be set or the
        // placeholder cannot be resolved when this bean is created.
        executor.setAppname(applicationName);
        return executor;
    }
}
