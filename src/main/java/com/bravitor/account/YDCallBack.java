package com.bravitor.account;

/** What a game implements to hear YDAccount's login, logout and pay; a code of 0 is success. */
public interface YDCallBack {
    void onLoginResult(int code, String uid, String session);

    void onLogout();

    void onPayResult(int code, String orderId);
}
