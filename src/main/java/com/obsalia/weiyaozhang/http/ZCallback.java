package com.obsalia.weiyaozhang.http;

/**
 * Result of a ZHttp request: onSuccess gets the raw body of a reply with err 0, onError the message.
 */
public interface ZCallback {

    void onSuccess(String result);

    void onError(String error);
}
