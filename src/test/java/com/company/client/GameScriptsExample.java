/*
 * Calls each client job once in turn, reads the server and build settings from Platform, and ends
 * with a full lifecycle round. It asserts nothing, so a run only shows the log as it prints.
 */
package com.company.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: does the game scripts' part under Robolectric and prints the log, where the lines
 * tagged UnityPlayer are what Unity receives. Run: mvn -q test -Dtest=GameScriptsExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {
    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void run() {
        // Streaming is set before the activity is built, so the lines from setup print as well.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();

        SdkAdapter.init("GameSdk");
        SdkAdapter.login();
        // The extra holds '=', '&' and a space, so the printout shows how it is encoded before the
        // SDK gets it.
        SdkAdapter.pay(600, "60 Gems", "role=1001&zone=3 east");
        SdkAdapter.roleData("1001", "Hero", "12", "3", "Zone 3");
        SdkAdapter.updateRoleData("levelUp", "1001", "Hero", "13", "3", "Zone 3", "50", "2", "Dragons");
        SdkAdapter.updateRoleData("levelUp", "1001", "Hero", "14", "3", "Zone 3", "50", "2", "");
        SdkAdapter.logout();
        SdkAdapter.exit();

        MainActivity.show("Menu", "OnQuitChoice", "Quit", "Leave the game?", "OK", "Cancel");
        // The first second lets the posted dialog appear before OK is clicked, and the second lets
        // the answer go out.
        runLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLooper();

        System.out.println("auth server " + Platform.getAuthServerIP() + ":" + Platform.getAuthServerPort()
                + ", game server " + Platform.getServerIP() + ":" + Platform.getServerPort()
                + ", publisher " + Platform.getPublisher()
                + ", extra splash screen " + Platform.hasAdditionalSplashScreen()
                + ", Log.Error " + Platform.getBoolValue("Log.Error")
                + ", version " + Bundle.getMainBundleVersion());

        activity.pause().stop().restart().resume();
        // A second of looper time after resume lets the delayed SDK onResume print before the
        // final pause.
        runLooper();
        activity.pause().stop().destroy();
    }
}
