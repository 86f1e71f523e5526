/*
 * Sends each GET request on its own new thread and posts every result through a Handler bound to
 * the given looper, so onStart, onSuccess and onFailure all run on that looper's thread, with
 * onStart queued before the request begins. An IOException, such as a bad URL or failed
 * connection, becomes -1, and any other status than 200 is passed on as it is.
 */
package com.bravitor.account.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** get(url) runs off the looper's thread, then calls onSuccess(body) for HTTP 200, else onFailure(status or -1), on it. */
public abstract class HttpResponseHandler {
    private final Handler handler;

    public HttpResponseHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public abstract void onStart();

    public abstract void onSuccess(String content);

    public abstract void onFailure(int statusCode);

    public void get(final String url) {
        handler.post(this::onStart);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status == 200) {
                    // The \A delimiter makes the whole stream one token, and an empty body gives
                    // no token at all.
                    Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    String body = scanner.hasNext() ? scanner.next() : "";
                    scanner.close();
                    handler.post(() -> onSuccess(body));
                } else {
                    handler.post(() -> onFailure(status));
                }
            } catch (IOException e) {
                handler.post(() -> onFailure(-1));
            }
        }).start();
    }
}
