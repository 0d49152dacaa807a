/*
 * Boots the whole application through SpringApplication.run with command-line arguments, once per
 * check, to see which pool each profile builds and that bad settings stop startup.
 * startAndGetDataSource is the shared path: it starts the context, checks that the S3 and mail
 * beans exist and that a single ShopDBConfig subclass is registered, then hands back the pool.
 * startupError instead expects startup to throw and returns the innermost cause's message. Every
 * run passes --server.port=0 so the web server takes a free port.
 */
package com.a2z.shop.common.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a2z.shop.ShopApplication;
import com.a2z.shop.s3.S3Util;
import com.a2z.shop.services.messaging.EmailSenderService;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.NestedExceptionUtils;

/**
 * Starts the application as its main class does, under each profile; VCAP_SERVICES is set for the
 * test JVM by the pom.
 */
class ShopDBConfigTest {

	private static BasicDataSource startAndGetDataSource(String... args) {
		// The context closes when the try block exits, so each call starts and stops its own
		// application; callers only read the returned pool's configured settings.
		try (ConfigurableApplicationContext context = SpringApplication.run(ShopApplication.class, args)) {
			assertNotNull(context.getBean(S3Util.class));
			assertNotNull(context.getBean(EmailSenderService.class));
			// Exactly one configuration bean must be active for the chosen profile; this count is
			// what tells the profiles apart.
			assertEquals(1, context.getBeansOfType(ShopDBConfig.class).size(), "one pool configuration a profile");
			return (BasicDataSource) context.getBean(DataSource.class);
		}
	}

	private static String startupError(String... args) {
		Exception e = assertThrows(Exception.class, () -> startAndGetDataSource(args));
		// Spring wraps a failure in bean-creation exceptions, so the innermost cause is taken to
		// get the message the configuration itself threw, such as "dataSource.jdbcUrl is not set".
		return NestedExceptionUtils.getMostSpecificCause(e).getMessage();
	}

	@Test
	void defaultProfileBuildsPoolFromSettings() {
		BasicDataSource ds = startAndGetDataSource("--server.port=0");
		assertEquals("jdbc:mariadb://localhost:3306/shopdb", ds.getUrl());
		assertEquals("shop", ds.getUsername());
		assertEquals(10, ds.getMaxTotal());
	}

	@Test
	void localProfileBuildsPoolFromSettings() {
		BasicDataSource ds = startAndGetDataSource("--server.port=0", "--spring.profiles.active=local",
				"--dataSource.jdbcUrl=jdbc:mariadb://localhost:3306/localdb");
		assertEquals("jdbc:mariadb://localhost:3306/localdb", ds.getUrl());
		assertEquals("shop", ds.getUsername());
	}

	@Test
	void cloudProfileBuildsPoolFromVcapServices() {
		BasicDataSource ds = startAndGetDataSource("--server.port=0", "--spring.profiles.active=cloud");
		assertEquals("org.mariadb.jdbc.Driver", ds.getDriverClassName());
		assertEquals("jdbc:mariadb://localhost:3306/clouddb", ds.getUrl());
		assertEquals("cloudshop", ds.getUsername());
		assertEquals("cloudpass", ds.getPassword());
	}

	@Test
	void cloudProfileWithoutItsServiceStopsStartup() {
		// A dataSource.name that is not in the test's VCAP_SERVICES must stop the cloud profile
		// with this exact message.
		assertEquals("Error creating datasource", startupError("--server.port=0", "--spring.profiles.active=cloud",
				"--dataSource.name=otherdb"));
	}

	@Test
	void blankSettingStopsStartupNamingIt() {
		// An empty URL under the default profile and a space-only user name under the local
		// profile must both fail the StringUtils.hasText checks in validateDataSourceProps, whose
		// messages name the setting.
		assertTrue(startupError("--server.port=0", "--dataSource.jdbcUrl=").contains("dataSource.jdbcUrl"));
		assertTrue(startupError("--server.port=0", "--spring.profiles.active=local", "--dataSource.userName= ")
				.contains("dataSource.userName"));
	}

}
