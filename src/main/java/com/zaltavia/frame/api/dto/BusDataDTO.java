package com.zaltavia.frame.api.dto;

/** The payload wrapper inside RespDTO.data. */
public class BusDataDTO<T> {
    public T busData;
}
