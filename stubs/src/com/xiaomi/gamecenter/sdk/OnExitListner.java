package com.xiaomi.gamecenter.sdk;

/** Stand-in of the channel's game-center SDK: hears the answer of the exit dialog. */
public interface OnExitListner {
    void onExit(int code);
}
