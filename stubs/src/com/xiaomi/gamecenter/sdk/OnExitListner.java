/* Stand-in of the channel's game-center SDK: hears the answer of the exit dialog. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
