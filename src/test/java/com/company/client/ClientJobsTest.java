/*
 * Drives each client entry point under Robolectric and checks the result by reading the log: lines
 * tagged UnityPlayer stand for messages to Unity, and lines tagged SFOnlineHelper stand for calls
 * the SDK received. Before each test, launch builds MainActivity, runs an init, idles the main
 * looper for a second and clears the log, so a test reads only its own output. Where a test needs
 * a listener to fire in a way the logging SDK class never does, listenerOf captures that listener
 * under a static mock, and the test then invokes its callbacks by hand.
 */
package com.company.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.company.assetlib.UnityPlayerActivity;
import com.qsmychao.qlhy.BuildConfig;
import com.qsmychao.qlhy.R;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of the client as the game's scripts run it, reading what Unity and the SDK receive. */
@RunWith(RobolectricTestRunner.class)
public class ClientJobsTest {
    /**
     * Built afresh for each test by launch, and the lifecycle tests drive the activity through it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Initialises with "Game" as the target object, and the login, logout, pay and exit tests
        // expect their results addressed to Game.
        SdkAdapter.init("Game");
        // A full second of looper time lets delayed work from setup run before the log is cleared,
        // such as the SDK onResume, which the lifecycle test shows arriving 1000 ms late.
        idleFor(1000);
        // Clearing here drops the setup and init lines, so every test's lists start empty.
        ShadowLog.clear();
    }

    /**
     * Advances the paused main looper by the given time and runs the tasks that fall due; zero
     * runs only those already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Keeps just the message text of each entry under the tag, in logging order, so assertions
     * compare plain string lists.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> unity() {
        return logs("UnityPlayer");
    }

    private static List<String> sdk() {
        return logs("SFOnlineHelper");
    }

    /** Runs call with the SDK mocked and returns the listener of the given type that it hands over. */
    private static <T> T listenerOf(Class<T> type, Runnable call) {
        List<T> found = new ArrayList<>();
        // Every static SFOnlineHelper call answers null and keeps each argument of the wanted
        // type, so the logging class never calls the listener itself.
        try (MockedStatic<SFOnlineHelper> ignored = mockStatic(SFOnlineHelper.class, invocation -> {
            for (Object argument : invocation.getArguments()) {
                if (type.isInstance(argument)) {
                    found.add(type.cast(argument));
                }
            }
            return null;
        })) {
            // The call must run inside the try, because once the mock closes, SDK calls go back to
            // the unmocked class, while a listener already captured still works.
            call.run();
        }
        // Takes the first match; if the call handed over no listener of that type, get(0) throws
        // and the test fails.
        return found.get(0);
    }

    @Test
    public void launchShowsPlayerAndLifecycleReachesPlayerAndSdkInOrder() {
        MainActivity activity = controller.get();
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);

        // Restart and resume both run here, but the SDK's onResume appears only after a full
        // second: 999 ms leaves it out and one more millisecond adds it.
        controller.pause().stop().restart().resume();
        idleFor(999);
        assertEquals(Arrays.asList("onPause[]", "onStop[]", "onRestart[]"), sdk());
        idleFor(1);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause[]", "onStop[]", "onRestart[]", "onResume[]", "onPause[]", "onStop[]",
                "onDestroy[]"), sdk());
        // Stop and restart never reach the player; it sees only pause, resume and quit.
        assertEquals(Arrays.asList("pause", "resume", "pause", "quit"), unity());
    }

    @Test
    public void unityPlayerActivityHostsPlayerWithoutSdk() {
        // setup runs create, start and resume, and pause then adds the second player line; the
        // empty SDK list shows this activity makes no SDK calls.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause().get();
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(Arrays.asList("resume", "pause"), unity());
        assertEquals(Arrays.asList(), sdk());
    }

    @Test
    public void dialogSendsOkAsOneAndCancelAsZero() {
        // Shows the same dialog twice, once for each button, so the two answers land in order in
        // one log.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            MainActivity.show("Menu", "OnQuit", "Quit?", "Leave the game?", "OK", "Cancel");
            // Runs whatever show posted to the main looper before the latest dialog is read.
            idleFor(0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(R.drawable.app_icon, shadowOf(dialog).getIconId());
            assertEquals("Leave the game?", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            idleFor(0);
        }
        // OK sends "1" and Cancel sends "0", each to the object and method given as the first two
        // arguments of show.
        assertEquals(Arrays.asList("Menu.OnQuit(\"1\")", "Menu.OnQuit(\"0\")"), unity());
    }

    @Test
    public void initReportsSuccess() {
        SdkAdapter.init("Sdk");
        assertEquals(Arrays.asList("Sdk.YijieInitResult(\"success\")"), unity());
    }

    @Test
    public void initSendsSuccessOrFailInAnyCaseAndNothingForOtherCodes() {
        SFOnlineInitListener listener = listenerOf(SFOnlineInitListener.class, () -> SdkAdapter.init("Sdk"));
        listener.onResponse("SUCCESS", "");
        listener.onResponse("Fail", "no network");
        // "timeout" matches neither success nor fail in any letter case, so it sends nothing, and
        // the list holds only two entries.
        listener.onResponse("timeout", "late");
        // Success sends the code exactly as received, while a failure adds the message after a
        // colon, as in "Fail:no network".
        assertEquals(Arrays.asList("Sdk.YijieInitResult(\"SUCCESS\")", "Sdk.YijieInitResult(\"Fail:no network\")"),
                unity());
    }

    @Test
    public void loginSendsTheSignedInUser() {
        SdkAdapter.login();
        assertEquals(1, unity().size());
        // The pattern wants Success followed by six fields, each ending in a semicolon, one for
        // each value of an SFOnlineUser.
        assertTrue(unity().get(0), unity().get(0).matches("Game\\.YijieLoginResult\\(\"Success;([^;]+;){6}\"\\)"));
    }

    @Test
    public void loginListenerSendsFieldsInOrderFailureAndLogout() {
        SFOnlineLoginListener listener = listenerOf(SFOnlineLoginListener.class, SdkAdapter::login);
        listener.onLoginSuccess(new SFOnlineUser(7, "ch", "cu", "name", "tok", "pc"), null);
        listener.onLoginFailed("denied", null);
        listener.onLogout(null);
        // Fields follow the constructor order (id, channel id, channel user id, user name, token,
        // product code), and each ends in a semicolon.
        assertEquals(Arrays.asList("Game.YijieLoginResult(\"Success;7;ch;cu;name;tok;pc;\")",
                "Game.YijieLoginResult(\"Failed;denied\")", "Game.YijieLogoutResult(\"\")"), unity());
    }

    @Test
    public void logoutReachesSdkAndSendsLogoutResult() {
        // Logging in first gives the SDK a login listener to call back on logout; the clear then
        // keeps only logout's own lines.
        SdkAdapter.login();
        ShadowLog.clear();
        SdkAdapter.logout();
        assertEquals(Arrays.asList("logout[logout]"), sdk());
        assertEquals(Arrays.asList("Game.YijieLogoutResult(\"\")"), unity());
    }

    @Test
    public void payHandsSdkTheEncodedExtraAndSendsOrderNumberThenUnpaid() {
        SdkAdapter.pay(600, "60 Gems", "role=1&zone=2 a");
        // The extra arrives form-encoded, with '=' as %3D, '&' as %26 and the space as '+', while
        // the count goes as 1 and the callback URL as null.
        assertEquals(Arrays.asList("pay[600, 60 Gems, 1, role%3D1%26zone%3D2+a, null]"), sdk());
        List<String> results = unity();
        assertEquals(2, results.size());
        // The order number comes first and the failure second, each with its kind as a prefix.
        assertTrue(results.get(0).startsWith("Game.YijiePayResult(\"orderNo:"));
        assertTrue(results.get(1).startsWith("Game.YijiePayResult(\"failed:"));
    }

    @Test
    public void paySendsSuccess() {
        // Calling onSuccess by hand covers the success path, which the logging SDK never takes.
        listenerOf(SFOnlinePayResultListener.class, () -> SdkAdapter.pay(6, "Gem", "x")).onSuccess("paid");
        assertEquals(Arrays.asList("Game.YijiePayResult(\"success:paid\")"), unity());
    }

    @Test
    public void roleDataReachesSdk() {
        SdkAdapter.roleData("r1", "Hero", "12", "z3", "Zone 3");
        assertEquals(Arrays.asList("setRoleData[r1, Hero, 12, z3, Zone 3]"), sdk());
    }

    @Test
    public void updateRoleDataSendsJsonInWholeSecondsWithDefaultPartyName() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        // A party name of a single space is replaced by the default, while the named party in the
        // next call is kept.
        SdkAdapter.updateRoleData("levelUp", "r1", "Hero", "13", "z3", "Zone 3", "50", "2", " ");
        SdkAdapter.updateRoleData("levelUp", "r1", "Hero", "13", "z3", "Zone 3", "50", "2", "Guild");
        long after = System.currentTimeMillis() / 1000;

        String call = sdk().get(0);
        assertTrue(call, call.startsWith("setData[levelUp, {"));
        JSONObject blank = new JSONObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
        assertEquals("无帮派", blank.getString("partyName"));
        assertEquals("13", blank.getString("roleLevel"));
        long created = Long.parseLong(blank.getString("roleCTime"));
        // roleCTime is counted in whole seconds, so it must fall between the two second counts
        // taken around the calls, and the level-change time must equal it.
        assertTrue(before <= created && created <= after);
        assertEquals(blank.getString("roleCTime"), blank.getString("roleLevelMTime"));
        assertTrue(sdk().get(1).contains("\"partyName\":\"Guild\""));
    }

    @Test
    public void exitPromptsWhenSdkHasNoExitScreen() {
        // The SDK reports that it has no exit screen, so the game is asked to show its own prompt.
        SdkAdapter.exit();
        assertEquals(Arrays.asList("Game.YijieExitResult(\"prompt\")"), unity());
    }

    @Test
    public void exitQuitsOnlyWhenSdkConfirms() {
        SFOnlineExitListener listener = listenerOf(SFOnlineExitListener.class, SdkAdapter::exit);
        // A false confirmation sends nothing, and only true sends quit.
        listener.onSDKExit(false);
        listener.onSDKExit(true);
        assertEquals(Arrays.asList("Game.YijieExitResult(\"quit\")"), unity());
    }

    @Test
    public void platformLogKeysAndLogFollowTheBuild() {
        // Log.Error follows BuildConfig.DEBUG, and an unknown key gives false.
        assertEquals(BuildConfig.DEBUG, Platform.getBoolValue("Log.Error"));
        assertEquals(false, Platform.getBoolValue("Log.Unknown"));
        Platform.log("hello");
        // Platform.log writes under the Unity tag only in debug builds.
        assertEquals(BuildConfig.DEBUG ? Arrays.asList("hello") : Arrays.asList(), logs("Unity"));
    }

    @Test
    public void versionIsTheBundleVersion() {
        assertEquals("1.1", Bundle.getMainBundleVersion());
    }
}
