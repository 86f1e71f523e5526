/* Stand-in of the channel's game-center SDK: hears the answer of a sign-in. */
package com.xiaomi.gamecenter.sdk;

public interface OnLoginListner {
    void onLogin(int code, String uid, String session);
}
