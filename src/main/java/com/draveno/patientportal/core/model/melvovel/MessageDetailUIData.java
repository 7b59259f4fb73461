/*
 * Plain holder of the secure-message detail texts: author, To and Cc recipients, subject, date and
 * body. Each one is filled through a setter and read back unchanged through its getter, with no
 * checks or formatting done here.
 */
package com.draveno.patientportal.core.model.melvovel;

/**
 * What the message detail screen shows of one secure message, already formatted as text.
 */
public class MessageDetailUIData {
    /**
     * Every field stays null until its setter is called, so readers must accept null for any part
     * not filled.
     */
    private String authorName;
    private String toRecipients;
    private String ccRecipients;
    private String subject;
    private String date;
    private String body;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getToRecipients() {
        return toRecipients;
    }

    public void setToRecipients(String toRecipients) {
        this.toRecipients = toRecipients;
    }

    public String getCcRecipients() {
        return ccRecipients;
    }

    public void setCcRecipients(String ccRecipients) {
        this.ccRecipients = ccRecipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
