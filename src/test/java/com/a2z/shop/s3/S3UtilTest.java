/*
 * Puts an in-memory jclouds transient blob store behind s3proxy on HTTPS, started once for the
 * class, and exercises the Spring-wired S3Util against it. The static blobStore is shared by the
 * proxy and the tests, so tests create or delete the bucket directly on it and read stored blobs
 * back without going through S3. Authentication is off, so whatever credentials S3Util sends are
 * accepted. Because one test deletes the bucket, each test sets up the bucket state it needs
 * itself.
 */
package com.a2z.shop.s3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.amazonaws.AmazonServiceException;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Runs S3Util against s3proxy on 127.0.0.1:18443, where the pom's JVM settings point the AWS SDK.
 */
@SpringBootTest
class S3UtilTest {

	private static BlobStore blobStore;
	private static S3Proxy s3Proxy;

	@Autowired
	private S3Util s3Util;

	@Value("${s3.bucketName}")
	private String bucketName;

	@BeforeAll
	static void startS3() throws Exception {
		blobStore = ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore();
		// The test keystore lets the proxy serve TLS on the secure endpoint, the address the pom's
		// JVM settings point the AWS SDK at.
		s3Proxy = S3Proxy.builder().blobStore(blobStore).awsAuthentication(AuthenticationType.NONE, null, null)
				.secureEndpoint(URI.create("https://127.0.0.1:18443"))
				.keyStore(new File("src/test/resources/s3proxy-keystore.p12").getAbsolutePath(), "password").build();
		s3Proxy.start();
	}

	@AfterAll
	static void stopS3() throws Exception {
		s3Proxy.stop();
	}

	@Test
	void uploadedFileIsStoredAndFound(@TempDir Path dir) throws Exception {
		// The transient store starts empty and another test may have removed the bucket, so it is
		// created here before uploading.
		blobStore.createContainerInLocation(null, bucketName);
		byte[] content = "vendor logo".getBytes(StandardCharsets.UTF_8);
		Path file = Files.write(dir.resolve("logo.png"), content);

		s3Util.uploadFile("vendor/1/logo.png", file.toFile());

		// The stored bytes are read straight from the blob store, confirming the upload under the
		// exact key rather than trusting S3Util's own view.
		try (InputStream stored = blobStore.getBlob(bucketName, "vendor/1/logo.png").getPayload().openStream()) {
			assertArrayEquals(content, stored.readAllBytes());
		}
		// exists must report true for the uploaded key and false for a sibling key that was never
		// written.
		assertTrue(s3Util.exists("vendor/1/logo.png"));
		assertFalse(s3Util.exists("vendor/1/other.png"));
	}

	@Test
	void failedUploadReachesTheCaller(@TempDir Path dir) throws Exception {
		// Removing the bucket makes the proxy reject the upload; the resulting
		// AmazonServiceException must propagate out of uploadFile to the caller.
		blobStore.deleteContainer(bucketName);
		Path file = Files.write(dir.resolve("logo.png"), "vendor logo".getBytes(StandardCharsets.UTF_8));

		assertThrows(AmazonServiceException.class, () -> s3Util.uploadFile("vendor/1/logo.png", file.toFile()));
	}

}
