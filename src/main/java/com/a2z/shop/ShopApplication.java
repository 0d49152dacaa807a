/*
 * Boots the Spring application from main; @EnableAsync turns on Spring's @Async support, so
 * annotated bean methods run off the caller's thread.
 */
package com.a2z.shop;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * @Class Starts the shop service.
 */
@SpringBootApplication
@EnableAsync
public class ShopApplication {

	public static void main(String[] args) {
		SpringApplication.run(ShopApplication.class, args);
	}

}
