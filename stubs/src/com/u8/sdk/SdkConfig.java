/*
 * Stand-in for the outside aggregation SDK's config: reads CHANNEL from the app's
 * assets/sdk_config.properties.
 */
package com.u8.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SdkConfig {
    public static String CHANNEL;

    public static void initConfig(Context context) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("sdk_config.properties")) {
            config.load(in);
        } catch (IOException e) {
            Log.e("SdkConfig", "sdk_config.properties not read", e);
        }
        CHANNEL = config.getProperty("CHANNEL");
    }
}
