package com.belnelin.skyeye.quartz.util;

import java.util.Date;
import java.util.Map;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;

/**
 * 定时任务工具类
 *
 */
public class ScheduleUtils {
    /**
     * Prefix of every job and trigger name, e.g. jobId "42" becomes "DT_TASK_42" in both keys.
     */
    private static final String TASK_NAME_PREFIX = "DT_TASK_";

    /**
     * 获取触发器key
     *
     * @param jobId    jobId
     * @param jobGroup 任务组名
     */
    public static TriggerKey getTriggerKey(String jobId, String jobGroup) {
        // Shares its name with the job key, so each job has exactly one trigger of the same name
        // and group.
        return TriggerKey.triggerKey(TASK_NAME_PREFIX + jobId, jobGroup);
    }

    /**
     * 获取jobKey
     *
     * @param jobId    jobId
     * @param jobGroup 任务组名
     */
    public static JobKey getJobKey(String jobId, String jobGroup) {
        return JobKey.jobKey(TASK_NAME_PREFIX + jobId, jobGroup);
    }

    /**
     * 创建一个定时任务
     *
     * @param scheduler      定时任务调度器
     * @param jobClass       任务类
     * @param jobId          任务ID
     * @param jobGroup       任务组名
     * @param cronExpression cron表达式
     */
    public static void createScheduleJob(Scheduler scheduler, Class<? extends Job> jobClass, String jobId, String jobGroup, String cronExpression) throws SchedulerException {
        // 构建job信息
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(getJobKey(jobId, jobGroup)).build();
        // 表达式调度构建器
        CronScheduleBuilder cronScheduleBuilder = CronScheduleBuilder.cronSchedule(cronExpression);
        // 按新的cronExpression表达式构建一个新的trigger
        CronTrigger trigger = TriggerBuilder.newTrigger().withIdentity(getTriggerKey(jobId, jobGroup)).withSchedule(cronScheduleBuilder).build();
        // scheduleJob rejects a job key that already exists, so an existing job and its triggers
        // are deleted first, and creating is a replace.
        if (scheduler.checkExists(getJobKey(jobId, jobGroup))) {
            scheduler.deleteJob(getJobKey(jobId, jobGroup));
        }
        scheduler.scheduleJob(jobDetail, trigger);
    }

    /**
     * 创建一个简单的定时任务
     *
     * @param scheduler       定时任务调度器
     * @param jobClass        任务类
     * @param jobId           任务ID
     * @param jobGroup        任务组名
     * @param startDate       开始时间
     * @param intervalSeconds 间隔时间（秒）
     * @param repeatCount     重复次数（一共执行次数为重复次数+1）
     * @param dataMap         参数
     */
    public static void createScheduleJob(Scheduler scheduler, Class<? extends Job> jobClass, String jobId, String jobGroup, Date startDate, Integer intervalSeconds, Integer repeatCount, Map<String, Object> dataMap) throws SchedulerException {
        // 构建job信息
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(getJobKey(jobId, jobGroup)).build();
        // 简单调度构建器
        SimpleScheduleBuilder simpleScheduleBuilder = SimpleScheduleBuilder.simpleSchedule();
        // 按间隔时间执行
        simpleScheduleBuilder.withIntervalInSeconds(intervalSeconds);
        // 重复次数（一共执行次数为重复次数+1）
        if (repeatCount != null) {
            // A repeat count of 2 runs the job 3 times; a null count repeats until the job is
            // deleted.
            simpleScheduleBuilder.withRepeatCount(repeatCount);
        } else {
            simpleScheduleBuilder.repeatForever();
        }
        // 构建一个新的trigger
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity(getTriggerKey(jobId, jobGroup)).startAt(startDate == null ? new Date() : startDate).withSchedule(simpleScheduleBuilder).build();
        // 传入参数
        if (dataMap != null) {
            // The data is put in before scheduleJob, so it is stored with the job and each run can
            // read it.
            jobDetail.getJobDataMap().putAll(dataMap);
        }
        // Same replace-on-create rule as the cron variant.
        if (scheduler.checkExists(getJobKey(jobId, jobGroup))) {
            scheduler.deleteJob(getJobKey(jobId, jobGroup));
        }
        scheduler.scheduleJob(jobDetail, trigger);
    }


    /**
     * 删除一个定时任务
     *
     * @param scheduler 定时任务调度器
     * @param jobId     任务ID
     * @param jobGroup  任务组名
     */
    public static void deleteScheduleJob(Scheduler scheduler, String jobId, String jobGroup) throws SchedulerException {
        // Deleting, pausing or resuming a job that does not exist does nothing and throws nothing.
        if (scheduler.checkExists(getJobKey(jobId, jobGroup))) {
            scheduler.deleteJob(getJobKey(jobId, jobGroup));
        }
    }

    /**
     * 暂停一个定时任务
     *
     * @param scheduler 定时任务调度器
     * @param jobId     任务ID
     * @param jobGroup  任务组名
     */
    public static void pauseScheduleJob(Scheduler scheduler, String jobId, String jobGroup) throws SchedulerException {
        if (scheduler.checkExists(getJobKey(jobId, jobGroup))) {
            scheduler.pauseJob(getJobKey(jobId, jobGroup));
        }
    }

    /**
     * 恢复一个定时任务
     *
     * @param scheduler 定时任务调度器
     * @param jobId     任务ID
     * @param jobGroup  任务组名
     */
    public static void resumeScheduleJob(Scheduler scheduler, String jobId, String jobGroup) throws SchedulerException {
        if (scheduler.checkExists(getJobKey(jobId, jobGroup))) {
            scheduler.resumeJob(getJobKey(jobId, jobGroup));
        }
    }

    /**
     * 修改job参数
     *
     * @param scheduler 定时任务调度器
     * @param jobId     jobId
     * @param jobGroup  任务组名
     * @param key       key
     * @param value     value
     */
    public static void putDataMap(Scheduler scheduler, String jobId, String jobGroup, String key, Object value) throws SchedulerException {
        // The returned detail is not updated in the store by itself, so after the change it must
        // be stored again.
        JobDetail jobDetail = scheduler.getJobDetail(getJobKey(jobId, jobGroup));
        if (jobDetail != null) {
            jobDetail.getJobDataMap().put(key, value);
            // The first true replaces the stored job; the second lets a non-durable job be stored
            // while its triggers stay. If the job does not exist, nothing is written.
            scheduler.addJob(jobDetail, true, true);
        }
    }
}
