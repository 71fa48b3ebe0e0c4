/*
 * Supplies a fixed user name and password to JavaMail when a session asks for an SMTP login.
 */
package com.cn.bravetro.helper.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 发件账号的登录验证
 */
final public class MailAuthenticator extends Authenticator {
	private String userName;
	private String password;

	public MailAuthenticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Called by JavaMail when needed; each call builds a new credential pair from the
	 * constructor's values.
	 */
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
