/*
 * Robolectric tests that drive YDAccount through the stub channel SDK and a loopback HTTP server,
 * with the test class itself as the YDCallBack: each callback and listener appends one line to
 * heard, and the assertions compare those lines. init runs before each test, and runs again inside
 * the exit test after the activity has been cleared. Each YDTool test starts a throwaway server
 * for one request, then idles the main looper until a line arrives.
 */
package com.bravitor.account;

import static android.content.DialogInterface.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class YDAccountTest implements YDCallBack {
    final List<String> heard = new ArrayList<>();
    final YDAccount account = YDAccount.getInstance();
    /**
     * JUnit builds a new test object for each test, so heard starts empty and the activity is
     * fresh every time.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);

    @Before
    public void init() {
        account.init(activity, "app1", "key1", this);
    }

    public void onLoginResult(int code, String uid, String session) {
        heard.add(code + " " + uid + " " + session);
    }

    public void onLogout() {
        heard.add("logout");
    }

    public void onPayResult(int code, String orderId) {
        heard.add(code + " " + orderId);
    }

    @Test
    public void startLoadsChannelFromConfigFile() throws Exception {
        Properties config = new Properties();
        config.load(new FileInputStream("src/main/assets/sdk_config.properties"));
        assertEquals(config.getProperty("CHANNEL"), account.getChannelInfo());
        assertEquals(config.getProperty("CHANNEL"), account.getChannelInfo(activity));
    }

    @Test
    public void exitAsksAgainUntilConfirmedButNotBeforeInit() {
        // Clearing ydActivity acts as a call before init, when exit must show no dialog.
        YDAccount.ydActivity = null;
        account.exit();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        init();
        account.exit();
        clickExitDialog(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        account.exit();
        clickExitDialog(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    void clickExitDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs whatever the click left queued on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginGivesGuestUidAndSession() {
        account.login(activity);
        // The stub's uid is guest- plus a random UUID, so only the shape is checked: code 0, a uid
        // without spaces, then a session.
        assertTrue(heard.get(0).matches("0 guest-\\S+ \\S+"));
    }

    @Test
    public void logoutReachesCallBack() {
        account.logout(activity);
        assertEquals(asList("logout"), heard);
    }

    @Test
    public void payInBothFormsIsUnpaidUntilChannelSaysPaid() throws Exception {
        // paid is private in the stub, so reflection sets it; the loop calls both pay forms unpaid
        // and then paid, which gives -1 twice and then 0 twice.
        Field paid = MiCommplatform.class.getDeclaredField("paid");
        paid.setAccessible(true);
        for (boolean isPaid : new boolean[] {false, true}) {
            paid.set(MiCommplatform.getInstance(), isPaid);
            account.pay(activity, "o1", "Gems", "u1", "p1", 6, "x", "Buy");
            account.pay(activity, "o2", "Gems", "u1", "p1", 6, "x", "Buy", "http://localhost/paid");
        }
        // MiCommplatform keeps one instance, so paid is reset for any test that pays later.
        paid.set(MiCommplatform.getInstance(), false);
        assertEquals(asList("-1 o1", "-1 o2", "0 o1", "0 o2"), heard);
    }

    @Test
    public void roleDataReachesChannel() {
        account.submitExtraData("role r1");
        // The stub logs role data under this tag, so the first log line shows the string reached
        // the channel.
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").get(0).msg.endsWith("role r1"));
    }

    @Test
    public void destroyLetsGoOfActivityAndCallBack() {
        account.onDestroy();
        assertNull(BraviTorSDK.getInstance().activity);
        assertNull(BraviTorSDK.getInstance().callBack);
    }

    static final String ECHO = "{\"statusCode\":200,\"content\":\"%s\"}"; // content: the request

    /** Without a code, asks for mini games. */
    String askServer(int status, String body, String code) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for YDTool's base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // body is a format string whose %s gets the request path and query; the 500 case
            // passes an empty body.
            byte[] reply = String.format(body, exchange.getRequestURI()).getBytes();
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        YDTool tool = new YDTool("http://localhost:" + server.getAddress().getPort());
        OnResultListener listener = (statusCode, content) -> heard.add(statusCode + " " + content);
        if (code == null) {
            tool.getMiniGameInfo(listener);
        } else {
            tool.checkInvitation(code, listener);
        }
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each time
        // because listeners are posted there; if nothing arrives, remove(0) throws.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        return heard.remove(0);
    }

    @Test
    public void checkInvitationGivesServerAnswer() throws Exception {
        // Uri.encode turns the space into %20 and the & into %26, so the code stays one query
        // value.
        assertEquals("200 /checkInvitation?appId=app1&code=a%20b%26c", askServer(200, ECHO, "a b&c"));
    }

    @Test
    public void miniGameInfoGivesServerAnswer() throws Exception {
        // The reply's own statusCode, 404 here, reaches the listener although the HTTP status is
        // 200.
        assertEquals("404 /miniGameInfo?appId=app1", askServer(200, ECHO.replace("200", "404"), null));
    }

    @Test
    public void badServerRepliesGiveMinusOne() throws Exception {
        assertEquals("-1 status error", askServer(200, "not json", "c1"));
        assertEquals("-1 status error:500", askServer(500, "", null));
    }
}
