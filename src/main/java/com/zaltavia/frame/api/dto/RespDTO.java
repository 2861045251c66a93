package com.zaltavia.frame.api.dto;

/** The envelope of every backend answer: a code (200 is success), a message and the payload. */
public class RespDTO<T> {
    public int code;
    public String msg;
    public T data;
    /** The server's time of the answer, in seconds. */
    public long time;
}
