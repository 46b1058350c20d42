/*
 * Asks Google Play, through the Play Core update manager, whether a newer build is published. If
 * it can be installed as an immediate, blocking update, the method starts that flow on the given
 * activity; otherwise it shows a toast. The check runs asynchronously, so checkForUpdates returns
 * before the outcome is known. The flow's result comes back to the activity's onActivityResult
 * under UPDATE_REQUEST_CODE.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateCheckerNew {
    /**
     * LoginActivity compares this in onActivityResult to tell the update flow's result from other
     * results.
     */
    public static final int UPDATE_REQUEST_CODE = 123;

    public static void checkForUpdates(Activity activity) {
        System.out.println("calling");

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold, so an available update that allows only the flexible type
            // falls to the toast branch.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                System.out.println("update available");
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            UPDATE_REQUEST_CODE
                    );
                } catch (IntentSender.SendIntentException e) {
                    // If the flow cannot be launched, the error is only printed and the user sees
                    // nothing.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "Your App Is Latest", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
