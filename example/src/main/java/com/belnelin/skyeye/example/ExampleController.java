/*
 * Exposes two HTTP endpoints. GET /page reports the bound paging values and what WebUtil resolves
 * for the current exchange. POST /jobs/{jobId} registers a cron-triggered ExampleJob with the
 * injected Quartz scheduler and returns its job key.
 */
package com.belnelin.skyeye.example;

import com.belnelin.skyeye.common.extend.dto.PageDTO;
import com.belnelin.skyeye.common.utils.WebUtil;
import com.belnelin.skyeye.quartz.util.ScheduleUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {

    /**
     * Group for every job this controller creates; the tests reuse it to address the same jobs.
     */
    static final String JOB_GROUP = "example";

    private final Scheduler scheduler;

    public ExampleController(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @GetMapping("/page")
    public Map<String, Object> page(PageDTO page) {
        Map<String, Object> result = new LinkedHashMap<>();
        // For /page?pageCurrent=3&pageSize=25 the test expects current 3, size 25, requestUri
        // /page and responseBound true.
        result.put("current", page.getCurrent());
        result.put("size", page.getSize());
        result.put("requestUri", WebUtil.getRequest().getRequestURI());
        result.put("responseBound", WebUtil.getResponse() != null);
        return result;
    }

    @PostMapping("/jobs/{jobId}")
    public String schedule(@PathVariable String jobId, @RequestParam String cron) throws SchedulerException {
        ScheduleUtils.createScheduleJob(scheduler, ExampleJob.class, jobId, JOB_GROUP, cron);
        // Quartz prints a key as group.name, so job c1 comes back as example.DT_TASK_c1.
        return ScheduleUtils.getJobKey(jobId, JOB_GROUP).toString();
    }
}
