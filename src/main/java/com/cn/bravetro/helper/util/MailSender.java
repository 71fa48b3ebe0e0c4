/*
 * Sends one plain-text message through JavaMail. The session is given the message's properties
 * and, only when validation is on, an authenticator holding its user name and password. The
 * message carries one sender, one TO recipient, the subject, the current date and the body.
 */
package com.cn.bravetro.helper.util;

import java.util.Date;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 发送邮件
 *
 */
final public class MailSender {

    public static boolean send(MailMessage mail) {

        boolean result = true;

        Authenticator authenticator = mail.isValidate() ? new MailAuthenticator(mail.getUserName(), mail.getPassword()) : null;
        // getDefaultInstance returns the process-wide default session once it exists, so
        // properties passed on later calls are not applied.
        Session sendMailSession = Session.getDefaultInstance(mail.getProperties(), authenticator);

        try {
            Message message = new MimeMessage(sendMailSession);
            message.setFrom(new InternetAddress(mail.getFromAddress()));
            Address[] toRecipient = new InternetAddress[]{new InternetAddress(mail.getToAddress())};
            message.setRecipient(Message.RecipientType.TO, toRecipient[0]);
            message.setSubject(mail.getSubject());
            message.setSentDate(new Date());
            message.setText(mail.getContent());
            Transport.send(message);
        } catch (MessagingException ex) {
            // Only a MessagingException turns the result into false; runtime exceptions propagate
            // to the caller.
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

}
