/* Stand-in for the channel's game-center SDK. Codes: 0 success, -1 unpaid, 10001 exit, 10002 stay. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private boolean paid = false; // nothing is sold here; only tests set it

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginListner listener) {
        listener.onLogin(0, "guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
    }

    public int miPay(Activity activity, String orderId, String orderName, String productNo, int price,
                     String userId, String userpara, String callbackUrl) {
        Log.i("MiCommplatform", String.join(" ", "order", orderId, orderName, productNo, "" + price, userId, userpara, callbackUrl));
        // Charges nothing, unlike the real SDK: the code depends only on the paid field, so pay
        // stays unpaid unless a test sets it.
        return paid ? 0 : -1;
    }

    public void miRoleData(String roleData) {
        Log.i("MiCommplatform", "role data: " + roleData);
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity).setMessage("Leave the game?").setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
