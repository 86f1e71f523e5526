/*
 * A lazily created singleton that the game calls for account, pay and lifecycle actions. Most
 * lifecycle hooks and the DataEye, ReYun and TouTiao init methods only log or do nothing. init
 * must come first: it fills the static activity and callback and starts BraviTorSDK with them.
 * Exit goes through MiCommplatform.miAppExit. The isFinished flag lets only one exit request be
 * pending at a time.
 */
package com.bravitor.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.u8.sdk.SdkConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

/**
 * Facade that forwards lifecycle, login, logout and pay calls to BraviTorSDK. The state that exit
 * relies on lives in static fields set by init.
 */
public class YDAccount  {
    private static YDAccount instance = null;
    private YDAccount(){};
    public static Activity ydActivity;
    public static String ydAppId;
    public static String ydOpenKey;
    public static YDCallBack mYDCallBack;
    /**
     * True from the moment miAppExit is called until its listener returns a code other than 10001,
     * so a repeated exit request in between is dropped.
     */
    private boolean isFinished = false;

    /**
     * Not synchronized; the first caller creates the instance and later callers get the same one.
     */
    public static YDAccount getInstance() {
        if(instance == null) {
            instance = new YDAccount();
        }
        return instance;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {
        // Teardown is left entirely to BraviTorSDK. This class has nothing of its own to release.
        BraviTorSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {

    }

    public void onRestart() {

    }

    /**
     * Before init, ydActivity is null and exit returns without doing anything.
     */
    public void exit() {
        if (ydActivity!=null){
            exitXiaomi();
        }
    }

    public String getChannelInfo(){
        return SdkConfig.CHANNEL;
    }
    /**
     * Returns the same SdkConfig.CHANNEL value as the no-argument overload; the context is not
     * read, and the value is also logged.
     */
    public String getChannelInfo(Context context){
        String userInfo = SdkConfig.CHANNEL;
        Log.e("hz", "getChannelInfo :" + userInfo);
        return userInfo;
    }
    public void submitExtraData(String userInfo) {
        Log.e("hz", "userInfo:"+ userInfo);
        // The userInfo string goes to onEventCreateRole exactly as received, with no parsing here.
        BraviTorSDK.getInstance().onEventCreateRole(userInfo);
    }
    public void onRequestPermissionsResult(int requestCode , @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("hz", "grantResults = " + grantResults);
        Log.e("hz", "requestCode = " + requestCode);
        Log.e("hz", "permissions = " + permissions);
    }

    /**
     * Call this before exit. The activity and callback are kept statically and handed to
     * BraviTorSDK here.
     */
    public void init(Activity activity, String appId, String openKey, YDCallBack ydCallBack) {
        mYDCallBack = ydCallBack;
        ydActivity = activity;
        ydAppId = appId;
        ydOpenKey = openKey;
        // Reads the static fields just set, so calling init again replaces the activity and
        // callback that BraviTorSDK and exit use.
        BraviTorSDK.getInstance().initSDK(ydActivity, mYDCallBack);
    }

    /**
     * 初始化 DataEye
     */
    public void initDataEye(Activity activity, String dataEyeId) {
        Log.e("hz", "dataEyeId = " + dataEyeId);
    }
    /**
     * 初始化 ReYun
     */
    public void initReYun(Activity activity, String reYunId) {
        Log.e("hz", "reYunAppKey: " + reYunId);
    }
    /**
     * 初始化 TouTiao
     */
    public void initTouTiaoData(Activity activity, int touTiaoId) {
        Log.e("hz", "touTiaoId = " + touTiaoId);
    }

    public void login(Activity activity){
        BraviTorSDK.getInstance().login();
    }

    public void goRealName(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onPause(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void logout(Activity activity){
        BraviTorSDK.getInstance().logout();
    }

    public boolean bindGameUserId(String gameUserId) {
        // Always false, whatever id is given.
        return false;
    }

    public void pay(Context ctx, String orderId, String orderName, String userId, String productNo, int price, String userpara, String payTitle) {
        // Same as the overload below except that no callbackUrl is passed on.
        BraviTorSDK.getInstance().pay(orderId, orderName, userId, productNo, price, userpara);
    }

    public void pay(Context ctx, String orderId, String orderName, String userId, String productNo, int price, String userpara, String payTitle, String callbackUrl) {
        BraviTorSDK.getInstance().pay(orderId, orderName, userId, productNo, price, userpara, callbackUrl);
    }

    public void exitXiaomi(){
        Log.e("hz", "exitXiaomi");
        if(isFinished){
            Log.e("hz", "isFinished return");
            return;
        }
        // Set before the request is sent, so an exit call made while the response is pending
        // returns at the guard above.
        isFinished = true;
        MiCommplatform.getInstance().miAppExit(ydActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.e("hz", "MiErrorCode.MI_XIAOMI_EXIT : " + code);
                // 10001: the user confirmed leaving the game
                if (code == 10001) {
                    Log.e("hz", "MI_XIAOMI_EXITa");
                    ydActivity.finish();
                    // Ends the whole process right after the activity finishes, so the next log
                    // line may not be written.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    Log.e("hz", "MI_XIAOMI_EXITb");
                } else {
                    // Clears the flag so a later exit can send a new request.
                    isFinished = false;
                }
            }
        });
    }
}
