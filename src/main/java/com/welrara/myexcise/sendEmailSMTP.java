/*
 * Sends mail off the main thread: doInBackground passes the stored fields to the static send with
 * no attachment, and sendEmailSMTPAttachment reuses send for files. Each call builds a fresh
 * authenticated SMTP session from the Config host, port and login. doInBackground returns null
 * whether or not the mail went out, so a caller such as secretCodeVerification cannot tell and
 * shows its own toast at once.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/** Sends one e-mail over SMTP as Config.EMAIL: new sendEmailSMTP(context, to, subject, body).execute(). */
public class sendEmailSMTP extends AsyncTask<Void,Void,Void> {

    Context context;
    String email, subject, message;

    public sendEmailSMTP(Context context, String email, String subject, String message) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        send(email, subject, message, null);
        return null;
    }

    /** Sends the mail, with the file attached when there is one; a failure is only logged. */
    static void send(String to, String subject, String body, File attachment) {
        Properties props = new Properties();
        props.put("mail.smtp.host", Config.SMTP_HOST);
        props.put("mail.smtp.port", Config.SMTP_PORT);
        // With auth on, the session asks the Authenticator below for the Config.EMAIL login, and
        // STARTTLS upgrades the connection first.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });
        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Config.EMAIL));
            // InternetAddress.parse takes a comma-separated list, so "to" may hold several
            // addresses. A malformed one throws and ends in the catch.
            mm.addRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            mm.setSubject(subject);
            if (attachment == null) {
                mm.setText(body);
            } else {
                MimeBodyPart text = new MimeBodyPart();
                text.setText(body);
                MimeBodyPart file = new MimeBodyPart();
                file.attachFile(attachment);
                // The text part goes first, then the file, so mail clients show the body above the
                // attachment.
                MimeMultipart parts = new MimeMultipart();
                parts.addBodyPart(text);
                parts.addBodyPart(file);
                mm.setContent(parts);
            }
            // Transport.send opens the connection, logs in, sends and closes it in one call.
            Transport.send(mm);
        } catch (Exception e) {
            System.out.println("mail to " + to + " not sent-->>" + e);
        }
    }
}
