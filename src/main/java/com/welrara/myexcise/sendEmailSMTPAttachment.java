package com.welrara.myexcise;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/** Sends one e-mail with a file attached (none when the file is null), as sendEmailSMTP does. */
public class sendEmailSMTPAttachment extends AsyncTask<Void,Void,Void> {

    Context context;
    String email, subject, message;
    /**
     * null gives a plain-text mail.
     */
    File attachment;

    public sendEmailSMTPAttachment(Context context, String email, String subject, String message, File attachment) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.attachment = attachment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Shares sendEmailSMTP.send, so both classes use the same SMTP settings and account.
        sendEmailSMTP.send(email, subject, message, attachment);
        return null;
    }
}
