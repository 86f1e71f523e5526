/*
 * Keeps a static handle to the Application and loads SdkConfig when the process starts.
 */
package com.bravitor.account;

import android.app.Application;

import com.u8.sdk.SdkConfig;

public class YDApplication extends Application {
    public static Application ydApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        ydApplication = this;
        SdkConfig.initConfig(this);
    }

}
