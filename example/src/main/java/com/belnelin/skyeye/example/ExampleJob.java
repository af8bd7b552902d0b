/*
 * A Quartz job that only logs its own key, printed as group.name. The integration test polls
 * captured output for that line to prove that a scheduled firing ran.
 */
package com.belnelin.skyeye.example;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Quartz job that POST /jobs schedules.
 */
public class ExampleJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(ExampleJob.class);

    @Override
    public void execute(JobExecutionContext context) {
        log.info("example job {} runs", context.getJobDetail().getKey());
    }
}
