/*
 * Keeps one shared object that holds the activity and YDCallBack from initSDK, and passes login,
 * pay and role data to MiCommplatform's single instance. Login answers go from the channel's
 * listener straight to onLoginResult, pay codes come back from miPay and are handed on with the
 * order id, and logout reaches only the callback. onDestroy clears both fields, so initSDK must
 * run again before login, logout or pay.
 */
package com.bravitor.account;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** Hands YDAccount's calls to the channel's game-center SDK, and its answers to the YDCallBack. */
public class BraviTorSDK {
    private static BraviTorSDK instance = null;
    private BraviTorSDK(){};
    Activity activity;
    YDCallBack callBack;

    public static BraviTorSDK getInstance() {
        if(instance == null) {
            instance = new BraviTorSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, YDCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void login() {
        MiCommplatform.getInstance().miLogin(activity, callBack::onLoginResult);
    }

    public void logout() {
        callBack.onLogout();
    }

    public void pay(String orderId, String orderName, String userId, String productNo, int price, String userpara) {
        pay(orderId, orderName, userId, productNo, price, userpara, null);
    }

    public void pay(String orderId, String orderName, String userId, String productNo, int price, String userpara, String callbackUrl) {
        int code = MiCommplatform.getInstance().miPay(activity, orderId, orderName, productNo, price, userId, userpara, callbackUrl);
        callBack.onPayResult(code, orderId);
    }

    public void onEventCreateRole(String userInfo) {
        MiCommplatform.getInstance().miRoleData(userInfo);
    }

    public void onDestroy() {
        activity = null;
        callBack = null;
    }
}
