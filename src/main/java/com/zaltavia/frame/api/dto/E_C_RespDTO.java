package com.zaltavia.frame.api.dto;

/** The envelope of the goods backend: code 0 is success. */
public class E_C_RespDTO<T> {
    public int code;
    public String msg;
    public T data;
}
