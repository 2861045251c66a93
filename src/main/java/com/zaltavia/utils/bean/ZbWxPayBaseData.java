package com.zaltavia.utils.bean;

import com.google.gson.annotations.SerializedName;

/** The ZB backend's prepay record: the fields of WeChat's PayReq, signed by the backend. */
public class ZbWxPayBaseData {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
