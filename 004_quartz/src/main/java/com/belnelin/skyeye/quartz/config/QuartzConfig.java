/*
 * Builds the application's Quartz SchedulerFactoryBean on the injected DataSource with a clustered
 * JDBC job store. initQuartzProperties assembles fixed defaults, and entries from the configured
 * Quartz properties replace only defaults with the same key. The scheduler name comes from the
 * configured name, otherwise from the resulting instanceName. Overwrite and auto-start flags come
 * from injected properties that default to true.
 */
package com.belnelin.skyeye.quartz.config;

import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.quartz.QuartzProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

@Configuration
public class QuartzConfig {

    private static final Logger log = LoggerFactory.getLogger(QuartzConfig.class);

    @Value("${spring.application.name}")
    private String applicationName;
    @Value("${spring.quartz.overwrite-existing-jobs:true}")
    private boolean overwriteExistingJobs;
    @Value("${spring.quartz.auto-startup:true}")
    private boolean autoStartup;

    @Bean
    public SchedulerFactoryBean schedulerFactoryBean(DataSource dataSource, QuartzProperties properties) {
        log.info("init quartz properties start....");
        SchedulerFactoryBean factory = new SchedulerFactoryBean();
        factory.setDataSource(dataSource);
        // quartz参数
        Properties prop = initQuartzProperties(properties.getProperties());
        factory.setQuartzProperties(prop);
        // The name is written back into the shared QuartzProperties bean, so later readers see it
        // too, e.g. "DTScheduler(skyeye)" for application name skyeye.
        if (properties.getSchedulerName() == null) {
            properties.setSchedulerName(prop.getProperty("org.quartz.scheduler.instanceName"));
        }
        factory.setSchedulerName(properties.getSchedulerName());
        // When true, jobs registered at startup replace definitions already stored in the
        // database.
        factory.setOverwriteExistingJobs(overwriteExistingJobs);
        // 是否自动启动调度器
        factory.setAutoStartup(autoStartup);
        return factory;
    }

    /**
     * 初始化quartz配置参数
     *
     * @param properties properties
     */
    private Properties initQuartzProperties(Map<String, String> properties) {
        Properties initProp = new Properties();
        // "DTScheduler(<app name>)" is also the scheduler name when none is configured, so every
        // node of one application joins the same cluster.
        initProp.put("org.quartz.scheduler.instanceName", "DTScheduler(" + applicationName + ")");
        // AUTO makes each cluster node generate its own distinct instance id.
        initProp.put("org.quartz.scheduler.instanceId", "AUTO");
        // 线程池配置
        initProp.put("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
        initProp.put("org.quartz.threadPool.threadCount", "20");
        initProp.put("org.quartz.threadPool.threadPriority", "5");
        // JobStore配置
        initProp.put("org.quartz.jobStore.isClustered", "true");
        // Each node checks in every 15 s, and a node that stops checking in has its jobs recovered
        // by the others.
        initProp.put("org.quartz.jobStore.clusterCheckinInterval", "15000");
        initProp.put("org.quartz.jobStore.maxMisfiresToHandleAtATime", "1");
        initProp.put("org.quartz.jobStore.txIsolationLevelSerializable", "true");
        // 错过触发的判定阈值（毫秒）
        initProp.put("org.quartz.jobStore.misfireThreshold", "12000");
        initProp.put("org.quartz.jobStore.tablePrefix", "QRTZ_");

        // 若quartz配置已配有，则使用系统配置
        if (properties.isEmpty()) {
            return initProp;
        }
        // Only keys already present are overridden, e.g. a configured threadCount of 10 replaces
        // 20, while a key absent from the defaults is dropped. Replacing values of existing keys
        // adds no entries while iterating.
        initProp.forEach((k, v) -> {
            if (properties.containsKey(k)) {
                initProp.put(k, properties.get(k));
            }
        });
        return initProp;
    }
}
