/*
 * Wraps a single S3 bucket for callers in the Spring context. The constructor builds a client from
 * the access key, secret, region and bucket name in the properties object, then a TransferManager
 * on that client. uploadFile sends a local file under a key through the transfer manager, and
 * exists probes a key with a metadata request. Both use the bucket and client fixed at
 * construction, so neither works unless the constructor succeeded.
 */
package com.a2z.shop.s3;

import com.a2z.shop.vo.S3ClientPropertiesVO;
import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.TransferManagerBuilder;
import com.amazonaws.services.s3.transfer.Upload;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class S3Util {

	private static final Logger logger = LoggerFactory.getLogger(S3Util.class);

	private AmazonS3 s3Client;
	private String bucketName;
	TransferManager tm;

	@Autowired
	public S3Util(S3ClientPropertiesVO s3ClientPropertiesVO) {
		try {
			this.bucketName = s3ClientPropertiesVO.getBucketName();
			AWSCredentials credentials = new BasicAWSCredentials(s3ClientPropertiesVO.getAccessKey(), s3ClientPropertiesVO.getSecretKey());
			// Regions.fromName throws IllegalArgumentException for an unknown region name, which
			// reaches the catch below and is rethrown.
			this.s3Client = AmazonS3ClientBuilder.standard().withRegion(Regions.fromName(s3ClientPropertiesVO.getRegion()))
					.withCredentials(new AWSStaticCredentialsProvider(credentials)).build();
			// The transfer manager reuses this client, so uploads go out with the same credentials
			// and region.
			tm = TransferManagerBuilder.standard().withS3Client(s3Client).build();
			logger.info("s3Client or tm is ready to use..");
		} catch (Exception e) {
			// Any setup failure is logged and stops the bean's creation.
			logger.error("Exception in creating s3Client or tm" + e.getMessage());
			throw e;
		}

	}

	/**
	 * Blocks the calling thread until the upload finishes; failures are logged and passed to the
	 * caller.
	 */
	public void uploadFile(String keyName, File file) throws InterruptedException {
		try {
			// tm.upload returns at once with a handle; waitForCompletion is what makes this call
			// wait for the upload to finish.
			Upload upload = tm.upload(bucketName, keyName, file);
			System.out.println("Object upload started");
			upload.waitForCompletion();
			System.out.println("Object upload complete");
		} catch (AmazonServiceException e) {
			e.printStackTrace();
			logger.error("AmazonServiceException :" + e.getErrorMessage());
			throw e;
		} catch (SdkClientException e) {
			e.printStackTrace();
			logger.error("SdkClientException :" + e.getMessage());
			throw e;
		} catch ( AmazonClientException | InterruptedException e) {
			e.printStackTrace();
			logger.error("AmazonClientException :InterruptedException :" + e.getMessage());
			throw e;
		}
	}

	/**
	 * A metadata request answers whether the key exists without downloading the object; only a
	 * 404 answer means it does not, any other failure is passed to the caller.
	 */
	public boolean exists(String key) {
		try {
			s3Client.getObjectMetadata(bucketName, key);
			return true;
		} catch (AmazonServiceException e) {
			if (e.getStatusCode() != 404) {
				throw e;
			}
			return false;
		}
	}

}
