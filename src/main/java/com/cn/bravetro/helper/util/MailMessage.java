/*
 * Mutable holder for one outgoing mail and its SMTP server settings. getProperties turns the host,
 * port and auth switch into the Properties a JavaMail session is built from. The addresses,
 * subject and body are read back through their getters.
 */
package com.cn.bravetro.helper.util;

import java.util.Properties;

/**
 * 一封邮件及其发送服务器设置
 */
final public class MailMessage {
	private String mailServerHost;
	private String mailServerPort;
	/**
	 * Starts false, and enableValidate is the only way to change it; no setter turns it back off.
	 */
	private boolean validate = false;
	private String userName;
	private String password;
	private String fromAddress;
	private String toAddress;
	private String subject;
	private String content;

	// SMTP会话属性
	public Properties getProperties() {
		// Host and port must be set first: Properties is a Hashtable, so put throws
		// NullPointerException on a null value.
		Properties p = new Properties();
		p.put("mail.smtp.host", this.mailServerHost);
		p.put("mail.smtp.port", this.mailServerPort);
		// mail.smtp.auth is always written, as the string true or false, to match validate.
		p.put("mail.smtp.auth", validate ? "true" : "false");
		return p;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	public void setMailServerPort(String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}

	public boolean isValidate() {
		return validate;
	}

	public void enableValidate() {
		this.validate = true;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
