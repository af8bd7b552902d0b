/*
 * Holds the job scheduler admin address setting, with Lombok-generated accessors.
 */
package com.belnelin.skyeye.job.properties;

import lombok.Data;

/**
 * xxl-job 调度中心配置。
 */
@Data
public class XxlAdminProperties {


    /**
     * Stays null until set, since no default is assigned.
     */
    private String addresses;
}
