package com.zaltavia.frame.api.dto;

/** The envelope of the pet content backends: code 0 is success. */
public class Pet_RespDTO<T> {
    public int code;
    public String msg;
    public T data;
}
