/*
 * Holds one message with an int id and its title, content and time as text. is_read is an int, so
 * a value left unfilled reads 0, not 1.
 */
package com.telbevan.college.model.bean;

/** A message of the user's message list; is_read 1 once read. */
public class MsgBean {
    private int id;
    private String msg_title;
    private String msg_content;
    private String msg_time;
    private int is_read;

    public int getId() {
        return id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public int getIs_read() {
        return is_read;
    }
}
