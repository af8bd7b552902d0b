package com.belnelin.skyeye.job.annotation;

import com.belnelin.skyeye.job.XxlJobAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用 xxl-job 自动配置。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Import(XxlJobAutoConfiguration.class)
public @interface EnableDtXxlJob {

}
