/*
 * Boots the whole example on a random port and drives it as a client. It uses HTTP for paging and
 * cron scheduling, a WebSocket for /echo, and ScheduleUtils directly for a simple job's lifecycle.
 * The scheduler, JdbcTemplate and H2 database are the ones the app uses, so the tests check state
 * both in Quartz and in its tables. The echo helper is static so WebsocketSwitchTest can reuse it
 * against another context.
 */
package com.belnelin.skyeye.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnelin.skyeye.quartz.util.ScheduleUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * The example on H2 in place of MariaDB. Each class closes its context: xxl-job keeps one
 * executor's handlers per JVM.
 */
@DirtiesContext
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:example",
        "spring.quartz.properties.org.quartz.threadPool.threadCount=5"})
class ExampleApplicationTest {

    @LocalServerPort
    int port;
    @Autowired
    TestRestTemplate rest;
    @Autowired
    Scheduler scheduler;
    @Autowired
    JdbcTemplate jdbc;

    // Opens a client session to /echo, sends one text and returns the first reply, or null if none
    // comes within 10 seconds. A failed handshake surfaces from get as an ExecutionException,
    // which WebsocketSwitchTest relies on.
    static String echo(int port, String text) throws Exception {
        // The handler runs on the client's I/O thread, so a blocking queue hands the reply over to
        // the test thread.
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        WebSocketSession session = new StandardWebSocketClient().doHandshake(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                replies.add(message.getPayload());
            }
        }, "ws://127.0.0.1:" + port + "/echo").get(10, TimeUnit.SECONDS);
        session.sendMessage(new TextMessage(text));
        String reply = replies.poll(10, TimeUnit.SECONDS);
        session.close();
        return reply;
    }

    @Test
    void pageBindsTheQueryAndWebUtilSeesTheRequest() {
        // The query parameters pageCurrent and pageSize bind to PageDTO's current and size; the
        // JSON numbers come back as Integer, so they equal the boxed ints.
        Map<?, ?> page = rest.getForObject("/page?pageCurrent=3&pageSize=25", Map.class);
        assertEquals(3, page.get("current"));
        assertEquals(25, page.get("size"));
        assertEquals("/page", page.get("requestUri"));
        assertEquals(true, page.get("responseBound"));
    }

    @Test
    void postedCronJobIsStoredInTheClusteredJdbcStoreAndRuns(CapturedOutput output) throws Exception {
        // The cron 0/1 * * * * ? fires every second; passing it as a URI variable lets the
        // template encode its spaces and question mark.
        assertEquals("example.DT_TASK_c1", rest.postForObject("/jobs/c1?cron={cron}", null, String.class, "0/1 * * * * ?"));
        assertEquals("DTScheduler(skyeye-example)", scheduler.getSchedulerName());
        assertTrue(scheduler.getMetaData().isJobStoreClustered());
        // This matches the threadCount property above, so Spring's Quartz properties reach the
        // scheduler.
        assertEquals(5, scheduler.getMetaData().getThreadPoolSize());
        // One row in QRTZ_CRON_TRIGGERS shows the trigger was written to the database under this
        // scheduler's name.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM QRTZ_CRON_TRIGGERS WHERE SCHED_NAME = ? AND TRIGGER_NAME = ?",
                Integer.class, "DTScheduler(skyeye-example)", "DT_TASK_c1"));
        // The job fires on a scheduler thread, so the test polls captured stdout every 200 ms for
        // up to 10 seconds before asserting.
        long end = System.currentTimeMillis() + 10000;
        while (!output.getOut().contains("example job example.DT_TASK_c1 runs") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertThat(output.getOut()).contains("example job example.DT_TASK_c1 runs");
        // Removing the job stops its every-second firings for the rest of this context.
        ScheduleUtils.deleteScheduleJob(scheduler, "c1", ExampleController.JOB_GROUP);
    }

    @Test
    void websocketEchoes() throws Exception {
        assertEquals("hello", echo(port, "hello"));
    }

    @Test
    void simpleJobWithDataPausesResumesChangesAndDeletes() throws Exception {
        String group = ExampleController.JOB_GROUP;
        // A later start keeps the job from firing while the test changes it: on H2 a firing can
        // deadlock with the pause.
        Date later = new Date(System.currentTimeMillis() + 3600000);
        // Start one hour ahead, interval argument 60, repeat count 2 (three firings in all) and
        // job data who=ann.
        ScheduleUtils.createScheduleJob(scheduler, ExampleJob.class, "s1", group, later, 60, 2,
                Collections.singletonMap("who", "ann"));
        JobKey job = ScheduleUtils.getJobKey("s1", group);
        TriggerKey trigger = ScheduleUtils.getTriggerKey("s1", group);
        assertEquals("ann", scheduler.getJobDetail(job).getJobDataMap().get("who"));
        assertEquals(2, ((SimpleTrigger) scheduler.getTrigger(trigger)).getRepeatCount());

        ScheduleUtils.pauseScheduleJob(scheduler, "s1", group);
        assertEquals(TriggerState.PAUSED, scheduler.getTriggerState(trigger));
        ScheduleUtils.resumeScheduleJob(scheduler, "s1", group);
        assertEquals(TriggerState.NORMAL, scheduler.getTriggerState(trigger));

        ScheduleUtils.putDataMap(scheduler, "s1", group, "who", "bob");
        assertEquals("bob", scheduler.getJobDetail(job).getJobDataMap().get("who"));
        // Changing the job data must leave the trigger in place.
        assertTrue(scheduler.checkExists(trigger));

        // Creating again under the same id replaces the job: a null repeat count means repeat
        // forever, and null data leaves the map without who.
        ScheduleUtils.createScheduleJob(scheduler, ExampleJob.class, "s1", group, later, 60, null, null);
        assertEquals(SimpleTrigger.REPEAT_INDEFINITELY, ((SimpleTrigger) scheduler.getTrigger(trigger)).getRepeatCount());
        assertFalse(scheduler.getJobDetail(job).getJobDataMap().containsKey("who"));

        ScheduleUtils.deleteScheduleJob(scheduler, "s1", group);
        assertFalse(scheduler.checkExists(job));
        // Pausing a deleted job and changing its data throw nothing and do not bring the job back.
        ScheduleUtils.pauseScheduleJob(scheduler, "s1", group);
        ScheduleUtils.putDataMap(scheduler, "s1", group, "who", "eve");
        assertFalse(scheduler.checkExists(job));
    }
}
