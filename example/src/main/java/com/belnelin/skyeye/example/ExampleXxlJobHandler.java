/*
 * A Spring bean whose method xxl-job calls under the handler name exampleJobHandler. It logs the
 * job parameter sent with the trigger and reports success with a message that repeats that
 * parameter.
 */
package com.belnelin.skyeye.example;

import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExampleXxlJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ExampleXxlJobHandler.class);

    @XxlJob("exampleJobHandler")
    public void run() {
        String param = XxlJobHelper.getJobParam();
        log.info("exampleJobHandler runs with parameter {}", param);
        XxlJobHelper.handleSuccess("handled " + param);
    }
}
