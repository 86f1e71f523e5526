/*
 * Turns the HTTP response of an invitation check into one call on OnResultListener with a status
 * code and a message. A transport failure reports -1 with the HTTP status appended to the text. A
 * body that arrives is parsed as JSON, and its statusCode and content fields are passed on
 * unchanged.
 */
package com.bravitor.account;

import android.os.Looper;
import android.util.Log;

import com.bravitor.account.net.HttpResponseHandler;

import org.json.JSONObject;

class CheckInvitationHandler extends HttpResponseHandler {

    final YDTool ydTool;
    final OnResultListener onResultListener;

    /**
     * The looper goes to HttpResponseHandler, which uses it for its callbacks.
     */
    CheckInvitationHandler(YDTool ydTool, Looper looper, final OnResultListener onResultListener) {
        super(looper);
        this.ydTool = ydTool;
        this.onResultListener = onResultListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode) {
        Log.e("hz", "checkInvitation errorCode:" + statusCode);
        onResultListener.onResult(-1, "status error:" + statusCode);
    }

    @Override
    public void onSuccess(String content) {
        Log.e("hz", "checkInvitation: " + content);
        try {
            final JSONObject jsonObject = new JSONObject(content);
            // getInt and getString throw when a key is missing or cannot be converted, and the
            // catch below turns that into -1; for example {"statusCode":0,"content":"ok"} yields
            // onResult(0, "ok").
            final int statusCode = jsonObject.getInt("statusCode");
            String message = jsonObject.getString("content");
            onResultListener.onResult(statusCode, message);
        } catch (Exception e) {
            Log.e("hz", "MiniGameInfo failure, caused by " + (e != null ? e.getMessage() : ""));
            onResultListener.onResult(-1, "status error");
        }
    }
}
