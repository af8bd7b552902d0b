package com.belnelin.skyeye.example;

import com.belnelin.skyeye.job.annotation.EnableDtXxlJob;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A service of this project's users: it loads the shared modules as their Spring Boot apps do.
 */
@SpringBootApplication(scanBasePackages = "com.belnelin.skyeye")
@EnableDtXxlJob
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
