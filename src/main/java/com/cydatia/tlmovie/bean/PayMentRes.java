package com.cydatia.tlmovie.bean;

/**
 * paymentconfig 应答: {"code":0,"flowLeft":1048576}. flowLeft is the data left to the user, in KB
 * (the unit userflowreport's used is sent in).
 */
public class PayMentRes {
    private int code;
    private long flowLeft;

    public int getCode() {
        return code;
    }

    public long getFlowLeft() {
        return flowLeft;
    }
}
