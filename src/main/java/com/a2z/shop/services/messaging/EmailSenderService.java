package com.a2z.shop.services.messaging;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * @Desc This Implementation class is used for sending different type of message
 *       with different message format
 */
@Service("emailSenderService")
public class EmailSenderService {

	private static final Logger logger = LoggerFactory.getLogger(EmailSenderService.class);

	private JavaMailSender javaMailSender;
	
	@Autowired
	private FreeMarkerConfigurer freemarkerConfigurer;

	@Value("classpath:/logo-in.jpg")
	private Resource resourceFile;
	
	@Autowired
	public EmailSenderService(JavaMailSender javaMailSender) {
		this.javaMailSender = javaMailSender;
	}

	// send email Simple Text Message inside body

	/**
	 * this will send simple text message
	 * 
	 * @param email is the data that is required to fill up the body of mail
	 *              Any failure while sending is caught here and logged.
	 */
	@Async
	public void sendEmail(SimpleMailMessage email) {
		final String methodname = "sendEmail";
		try {
			logger.info("sending simple email. inside email sender services{}", methodname);
			javaMailSender.send(email);
		} catch (Exception e) {
			logger.error("error while sending mail following error occurs:{}", e.getMessage());
		}
	}

	// for sending email with HTML body and inline image

	/**
	 * This will send html message to mail
	 * 
	 * @param to            that is a destination
	 * @param subject       that is a subject of mail
	 * @param templateModel that is a data that is required to fill up the body of
	 *                      mail
	 * @throws IOException        if the template cannot be loaded
	 * @throws TemplateException  if the template cannot be processed
	 * @throws MessagingException if the message cannot be built
	 */
	public void sendMessageUsingFreemarkerTemplate(String to, String subject, Map<String, Object> templateModel)
			throws IOException, TemplateException, MessagingException {
		final String methodname = "sendMessageUsingFreemarkerTemplate()";
		logger.info("sending  email with HTML body and inline image. inside email sender services{}", methodname);
		Template freemarkerTemplate = freemarkerConfigurer.getConfiguration().getTemplate("email-template.ftl");
		String htmlBody = FreeMarkerTemplateUtils.processTemplateIntoString(freemarkerTemplate, templateModel);
		sendHtmlMessage(to, subject, htmlBody);
	}
	
	/**
	 * This will send html message to mail
	 * 
	 * @param to            that is a destination
	 * @param subject       that is a subject of mail
	 * @param templateModel that is a data that is required to fill up the body of
	 *                      mail
	 * @throws IOException        if the template cannot be loaded
	 * @throws TemplateException  if the template cannot be processed
	 * @throws MessagingException if the message cannot be built
	 */
	public void sendMessageUsingFreemarkerTemplateTokenVerification(String to, String subject, Map<String, Object> templateModel)
			throws IOException, TemplateException, MessagingException {
		final String methodname = "sendMessageUsingFreemarkerTemplateTokenVerification()";
		logger.info("sending  email with HTML body and inline image. inside email sender services{}", methodname);
		Template freemarkerTemplate = freemarkerConfigurer.getConfiguration().getTemplate("registrationVerification-template.ftl");
		String htmlBody = FreeMarkerTemplateUtils.processTemplateIntoString(freemarkerTemplate, templateModel);
		sendHtmlMessage(to, subject, htmlBody);
	}
	
	/**
	 * This will send html message to mail
	 * 
	 * @param to            that is a destination
	 * @param subject       that is a subject of mail
	 * @param templateModel that is a data that is required to fill up the body of
	 *                      mail
	 * @throws IOException        if the template cannot be loaded
	 * @throws TemplateException  if the template cannot be processed
	 * @throws MessagingException if the message cannot be built
	 */
	public void sendMessageUsingFreemarkerTemplateRegistrationSuccess(String to, String subject, Map<String, Object> templateModel)
			throws IOException, TemplateException, MessagingException {
		final String methodname = "sendMessageUsingFreemarkerTemplateRegistrationSuccess()";
		logger.info("sending  email with HTML body and inline image. inside email sender services{}", methodname);
		Template freemarkerTemplate = freemarkerConfigurer.getConfiguration().getTemplate("registrationSuccess-template.ftl");
		String htmlBody = FreeMarkerTemplateUtils.processTemplateIntoString(freemarkerTemplate, templateModel);
		sendHtmlMessage(to, subject, htmlBody);
	}
	
	/**
	 * This will send html message to mail
	 * 
	 * @param to       that is a destination
	 * @param subject  that is a subject of mail
	 * @param htmlBody that is the rendered html body of mail
	 * @throws MessagingException if the message cannot be built
	 */
	private void sendHtmlMessage(String to, String subject, String htmlBody) throws MessagingException {
		MimeMessage message = javaMailSender.createMimeMessage();
		// Multipart mode (true) is needed for the inline image added below, and UTF-8 covers
		// non-ASCII subject and body text.
		MimeMessageHelper helper = new MimeMessageHelper(message, true, "UTF-8");
		helper.setTo(to);
		helper.setSubject(subject);
		// the true flag marks the body as HTML
		helper.setText(htmlBody, true);
		// Templates refer to this image by the content id "attachment.jpg"; renaming it breaks the
		// image in every email.
		helper.addInline("attachment.jpg", resourceFile);
		try {
			
			// If encoding the display name fails, the error is only printed and the message is
			// still sent without this from address.
			helper.setFrom(new InternetAddress("noreply@mail.example", "ExampleStoreSupportTeam"));
		} catch (UnsupportedEncodingException e) {
	
			e.printStackTrace();
		}
		javaMailSender.send(message);
		logger.info("Html message sent");
	}

}
