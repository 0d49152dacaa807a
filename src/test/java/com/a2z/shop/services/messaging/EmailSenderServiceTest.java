/*
 * Boots the application with spring.mail.port pointed at GreenMail's test SMTP port, sends through
 * EmailSenderService and inspects what GreenMail receives. JavaMailSender is a SpyBean, so real
 * sending still reaches GreenMail while one test records which thread called send. The template
 * checks share assertHtmlMailShows, which walks the received MIME tree with collectParts to gather
 * the HTML body and the inline image content IDs. They read the mailbox without waiting, so they
 * rely on the template sends having finished before the call returns.
 */
package com.a2z.shop.services.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimePart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;

/**
 * Sends through the application's EmailSenderService to a GreenMail SMTP server on port 3025.
 */
@SpringBootTest(properties = "spring.mail.port=3025")
class EmailSenderServiceTest {

	/**
	 * The extension starts a fresh SMTP server for each test by default, so index 0 of the
	 * received messages is always the current test's mail.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private EmailSenderService emailSenderService;

	@SpyBean
	private JavaMailSender javaMailSender;

	@Test
	void plainEmailIsDeliveredOffTheCallersThread() throws Exception {
		AtomicReference<Thread> sendingThread = new AtomicReference<>();
		// The answer records the calling thread and then runs the real send, so the message is
		// still delivered.
		doAnswer(call -> {
			sendingThread.set(Thread.currentThread());
			return call.callRealMethod();
		}).when(javaMailSender).send(any(SimpleMailMessage.class));
		SimpleMailMessage email = new SimpleMailMessage();
		email.setTo("vendor@shop.example");
		email.setSubject("Order ready");
		email.setText("Your order 17 is ready");

		emailSenderService.sendEmail(email);

		// The plain send runs asynchronously, so the test waits up to 5000 ms for one message
		// before reading the mailbox.
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals("vendor@shop.example", received.getAllRecipients()[0].toString());
		assertEquals("Order ready", received.getSubject());
		assertEquals("Your order 17 is ready", GreenMailUtil.getBody(received));
		// A different thread from the test's own proves the send ran off the caller's thread,
		// which @EnableAsync on ShopApplication makes possible.
		assertNotSame(Thread.currentThread(), sendingThread.get());
	}

	@Test
	void templateEmailShowsMessage() throws Exception {
		emailSenderService.sendMessageUsingFreemarkerTemplate("vendor@shop.example", "News",
				Map.of("name", "Asha", "message", "New offers are live"));
		assertHtmlMailShows("News", "Asha", "New offers are live");
	}

	@Test
	void verificationEmailShowsToken() throws Exception {
		emailSenderService.sendMessageUsingFreemarkerTemplateTokenVerification("vendor@shop.example", "Verify",
				Map.of("name", "Asha", "token", "482913"));
		assertHtmlMailShows("Verify", "Asha", "482913");
	}

	@Test
	void registrationSuccessEmailShowsName() throws Exception {
		emailSenderService.sendMessageUsingFreemarkerTemplateRegistrationSuccess("vendor@shop.example", "Welcome",
				Map.of("name", "Asha"));
		assertHtmlMailShows("Welcome", "Asha");
	}

	@Test
	void emptyRecipientIsRefused() {
		// An empty recipient must surface as a MessagingException to the caller rather than a
		// silently dropped mail.
		assertThrows(MessagingException.class, () -> emailSenderService
				.sendMessageUsingFreemarkerTemplateRegistrationSuccess("", "Welcome", Map.of("name", "Asha")));
	}

	private static void assertHtmlMailShows(String subject, String... values) throws Exception {
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals(subject, received.getSubject());
		StringBuilder html = new StringBuilder();
		List<String> inlineIds = new ArrayList<>();
		collectParts(received, html, inlineIds);
		// Each template must embed its image by content ID: the HTML references
		// cid:attachment.jpg, while the matching part's Content-ID header carries the
		// angle-bracketed form <attachment.jpg> checked below.
		assertTrue(html.toString().contains("<img src=\"cid:attachment.jpg\""), html.toString());
		for (String value : values) {
			assertTrue(html.toString().contains(value), value);
		}
		// Exactly one JPEG part is expected; a second inline image or a missing one fails this
		// list comparison.
		assertEquals(List.of("<attachment.jpg>"), inlineIds);
	}

	/**
	 * Walks the MIME tree depth first: multipart parts recurse into each body part, HTML text is
	 * appended in order and JPEG parts contribute their Content-ID; other types such as text/plain
	 * are ignored.
	 */
	private static void collectParts(Part part, StringBuilder html, List<String> inlineIds) throws Exception {
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				collectParts(multipart.getBodyPart(i), html, inlineIds);
			}
		} else if (part.isMimeType("text/html")) {
			html.append(part.getContent());
		} else if (part.isMimeType("image/jpeg")) {
			inlineIds.add(((MimePart) part).getContentID());
		}
	}

}
