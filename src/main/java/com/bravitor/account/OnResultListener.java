package com.bravitor.account;

/** Hears the game server's answer to a YDTool request; statusCode is -1 when there was none. */
public interface OnResultListener {
    void onResult(int statusCode, String content);
}
