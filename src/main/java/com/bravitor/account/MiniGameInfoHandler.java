/*
 * Turns the HTTP response of a mini-game info request into an OnResultListener call carrying a
 * status code and a message. HTTP errors give -1 with the numeric status in the message. A
 * successful body must be a JSON object with statusCode and content; those values reach the
 * listener as they are.
 */
package com.bravitor.account;

import android.os.Looper;
import android.util.Log;

import com.bravitor.account.net.HttpResponseHandler;

import org.json.JSONObject;

class MiniGameInfoHandler extends HttpResponseHandler {
    final YDTool ydTool;
    final OnResultListener onResultListener;

    /**
     * The looper is passed on to HttpResponseHandler for its callbacks.
     */
    MiniGameInfoHandler(final YDTool ydTool, Looper looper, final OnResultListener onResultListener) {
        super(looper);
        this.ydTool = ydTool;
        this.onResultListener = onResultListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode) {
        Log.e("hz", "MiniGameInfo errorCode:" + statusCode);
        onResultListener.onResult(-1, "status error:" + statusCode);
    }

    @Override
    public void onSuccess(String content) {
        Log.e("hz", "MiniGameInfo: " + content);
        try {
            final JSONObject jsonObject = new JSONObject(content);
            // A body without statusCode or content, or text that is not JSON, throws here and ends
            // in the catch, which reports -1; {"statusCode":2,"content":"x"} gives onResult(2,
            // "x").
            final int statusCode = jsonObject.getInt("statusCode");
            String message = jsonObject.getString("content");
            onResultListener.onResult(statusCode, message);
        } catch (Exception e) {
            Log.e("hz", "MiniGameInfo failure, caused by " + (e != null ? e.getMessage() : ""));
            onResultListener.onResult(-1, "status error");
        }
    }
}
