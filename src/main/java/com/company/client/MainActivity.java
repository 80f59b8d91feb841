/*
 * Main activity that passes each lifecycle event on to SdkAdapter and offers Unity scripts a
 * static two-button dialog. show builds the dialog and reports which button was pressed back to a
 * named Unity object and method. The lifecycle overrides keep the SDK informed of every pause,
 * resume, restart, stop and destroy.
 */
package com.company.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.company.assetlib.UnityPlayerNativeActivity;
import com.qsmychao.qlhy.R;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerNativeActivity {

    /**
     * Created when the class is first initialized, so posted work runs on the Looper of that
     * thread.
     */
    public static Handler hd = new Handler();

    public static void show(final String callbackTarget, final String callbackFunction, String title, String message, String ok, String cancel) {

        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(UnityPlayer.currentActivity);
        normalDialog.setIcon(R.drawable.app_icon);
        normalDialog.setTitle(title);
        normalDialog.setMessage(message);
        // The positive button sends "1" and the negative button sends "0"; no cancel listener is
        // set, so dismissing without a button sends nothing.
        normalDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnityPlayer.UnitySendMessage(callbackTarget, callbackFunction, "1");
            }
        });
        normalDialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnityPlayer.UnitySendMessage(callbackTarget, callbackFunction, "0");
            }
        });
        // Showing is posted through hd so it runs on the Handler's thread rather than on the
        // caller's.
        hd.post(new Runnable() {
            @Override
            public void run() {
                normalDialog.show();

            }
        });

    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The SDK is told before the parent tears down, here and in onStop; pause, restart and
        // resume notify it after the parent.
        SdkAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkAdapter.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SdkAdapter.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkAdapter.onResume();
    }

    @Override
    public void onStop() {
        SdkAdapter.onStop();
        super.onStop();
    }
}
