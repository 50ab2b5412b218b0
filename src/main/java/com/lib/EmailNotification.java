package com.lib;

import com.base.SonnetBase;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through the SMTP host of the settings mail_host,
 * mail_port, mail_from and mail_to.
 */
public class EmailNotification extends SonnetBase {

	private String _subject = "";
	private String _content = "";

	public void setSubject(String subject) {
		_subject = subject;
	}

	public String getSubject() {
		return _subject;
	}

	public void setContent(String content) {
		_content = content;
	}

	/**
	 * Sends the mail to the recipients of mail_to (comma separated)
	 * @throws Exception
	 */
	public void send() throws Exception {
		Properties settings = new Properties();
		settings.put("mail.smtp.host", _properties.getValue("mail_host"));
		settings.put("mail.smtp.port", _properties.getValue("mail_port"));

		MimeMessage message = new MimeMessage(Session.getInstance(settings));
		message.setFrom(new InternetAddress(_properties.getValue("mail_from")));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(_properties.getValue("mail_to")));
		message.setSubject(_subject);
		message.setText(_content);
		Transport.send(message);
	}
}
