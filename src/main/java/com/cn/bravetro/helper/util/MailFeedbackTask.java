/*
 * Sends user feedback by mail off the main thread. doInBackground unpacks the subject, body and
 * sender address, and sendFeedback builds a MailMessage from the static server settings and hands
 * it to MailSender. The send result is discarded.
 */
package com.cn.bravetro.helper.util;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 用户反馈的异步邮件发送类
 */
final public class MailFeedbackTask extends AsyncTask {
	// 邮件服务器默认为本机，可用系统属性feedback.mail.host、feedback.mail.port、feedback.mail.user改设
	private static String mailHost = System.getProperty("feedback.mail.host", "localhost");
	/**
	 * These values are read once when the class loads, so later changes to the system properties
	 * are not picked up.
	 */
	private static String mailPort = System.getProperty("feedback.mail.port", "25");
	private static String mailUsername = System.getProperty("feedback.mail.user", "feedback@localhost");
	private static String mailPassword = "";

	private static String fromAddress = MailFeedbackTask.mailUsername;
	private static String toAddress = MailFeedbackTask.mailUsername;
	private static String subjectPrefix = "应用问题反馈：";
	private static boolean sendFeedback(String subject, String body, String email) {
		boolean flag = false;
		// An empty body sends nothing and returns false.
		if (body.length() != 0) {
			MailMessage mailInfo = new MailMessage();
			mailInfo.setMailServerHost(MailFeedbackTask.mailHost);
			mailInfo.setMailServerPort(MailFeedbackTask.mailPort);
			mailInfo.enableValidate();//检验登录用户和密码
			mailInfo.setUserName(MailFeedbackTask.mailUsername);
			mailInfo.setPassword(MailFeedbackTask.mailPassword);
			mailInfo.setFromAddress(fromAddress);
			mailInfo.setToAddress(toAddress);
			mailInfo.setSubject(subjectPrefix + subject);
			// The mail text is the sender's email followed directly by the feedback body.
			mailInfo.setContent("" +
					"" + email +
					"" + body);

			MailSender sm = new MailSender();
			try {
				flag = sm.send(mailInfo);
			} catch (Exception e) {
				Log.e("mail", e.toString());
				e.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	protected final Object doInBackground(Object[] p) {
		// The argument array's runtime type must be String[], for example execute(new
		// String[]{subject, body, email}) in that order. Three separate String arguments arrive as
		// an Object[] and fail this cast.
		String[] params = (String[])p;
		sendFeedback(params[0], params[1], params[2]);
		return null;
	}

}
