/*
 * Spring bean that receives the four s3.* settings by field injection at startup and exposes them
 * read-only through getters; the placeholders have no defaults, so a missing setting fails
 * startup.
 */
package com.a2z.shop.vo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Holds the S3 bucket, credentials and region read from the settings.
 */
@Component
public class S3ClientPropertiesVO {

	@Value("${s3.bucketName}")
	private String bucketName;

	@Value("${s3.accessKey}")
	private String accessKey;

	@Value("${s3.secretKey}")
	private String secretKey;

	@Value("${s3.region}")
	private String region;

	public String getBucketName() {
		return bucketName;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getRegion() {
		return region;
	}

}
