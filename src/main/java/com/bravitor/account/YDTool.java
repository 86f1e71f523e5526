package com.bravitor.account;

import android.net.Uri;
import android.os.Looper;

/**
 * Asks the game's server at serverUrl (such as http://host:port) about invitation codes and mini
 * games, for the appId that YDAccount.init kept. Listeners hear on the main thread.
 */
public class YDTool {
    private final String serverUrl;

    public YDTool(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void checkInvitation(String code, OnResultListener onResultListener) {
        new CheckInvitationHandler(this, Looper.getMainLooper(), onResultListener)
                .get(serverUrl + "/checkInvitation?appId=" + YDAccount.ydAppId + "&code=" + Uri.encode(code));
    }

    public void getMiniGameInfo(OnResultListener onResultListener) {
        new MiniGameInfoHandler(this, Looper.getMainLooper(), onResultListener)
                .get(serverUrl + "/miniGameInfo?appId=" + YDAccount.ydAppId);
    }
}
