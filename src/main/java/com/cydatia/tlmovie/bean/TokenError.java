package com.cydatia.tlmovie.bean;

/**
 * Error answer to a request with a bad or expired token: {"code":401,"msg":"..."}. A code above 0
 * means the request was refused.
 */
public class TokenError {
    private int code;

    public int getCode() {
        return code;
    }
}
