// Stand-in for the com.mylhyl.acp library, which no registry serves: checks the permissions the
// options name and, for those not yet granted, asks the user through AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;

    private final Context context;

    private AcpListener pending;

    private Acp(Context context) {
        this.context = context;
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * onGranted at once when every permission is held; otherwise after the user answers,
     * onGranted or onDenied with the ones refused.
     */
    public void request(AcpOptions options, AcpListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pending = listener;
        context.startActivity(new Intent(context, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void onAnswered(List<String> refused) {
        AcpListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        if (refused.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(refused);
        }
    }
}
