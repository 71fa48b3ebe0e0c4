/*
 * Sends feedback through the menu's form to a local GreenMail SMTP server and reads what arrives.
 * The server listens on port 3025 with authentication off, matching the port property set when the
 * class loads, and is stopped after each test. A filled form must arrive as one mail with a
 * prefixed subject and with the sender's address and text in the body. A form with empty text must
 * send nothing.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    static {
        // The SMTP server of this machine that the test runs, on a port a test may open.
        System.setProperty("feedback.mail.port", "3025");
    }

    private final GreenMail smtp = new GreenMail(new ServerSetup(3025, "localhost", ServerSetup.PROTOCOL_SMTP))
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        smtp.stop();
    }

    /**
     * Opens the form from the menu, fills subject, text and reply address, sends, and goes back so
     * the reader is on top for the next call.
     */
    private void send(String subject, String text, String email) {
        host.click(R.id.reader_start);
        host.click(R.id.start_feedback);
        ((EditText) host.current().findViewById(R.id.feedback_subject)).setText(subject);
        ((EditText) host.current().findViewById(R.id.feedback_content)).setText(text);
        ((EditText) host.current().findViewById(R.id.feedback_email)).setText(email);
        host.click(R.id.feedback_send);
        host.back();
    }

    @Test
    public void sendsFeedbackByMailAndNothingWithoutText() throws Exception {
        smtp.start();
        host.launch();
        send("读音", "abandon 的读音不对", "user@example.com");
        // Sending is not complete when the click returns, so wait up to 10 s for the server to
        // receive the mail.
        host.runUntil(() -> smtp.getReceivedMessages().length > 0, 10000);
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("应用问题反馈：读音", mails[0].getSubject());
        String body = (String) mails[0].getContent();
        assertTrue(body.contains("user@example.com"));
        assertTrue(body.contains("abandon 的读音不对"));
        // Mail goes to a fixed feedback address on localhost.
        assertEquals("feedback@localhost", mails[0].getAllRecipients()[0].toString());

        send("空", "", "user@example.com");
        // Give a send 1500 ms to happen; the server must still hold only the first mail.
        host.runUntil(() -> false, 1500);
        assertEquals(1, smtp.getReceivedMessages().length);
    }
}
