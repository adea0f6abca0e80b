/*
 * Wraps Activity navigation: start a target class, optionally with Bundle extras, for a request
 * code, or finish the caller afterward. Every Intent built or passed here gets
 * FLAG_ACTIVITY_NO_USER_ACTION, which stops the caller from receiving onUserLeaveHint for that
 * switch. A separate helper selects a ViewPager page.
 */
package com.lorbenex.shop.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class Forward {

    public static void forward(Activity activity, Class classActivity) {
        Intent intent = new Intent(activity, classActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }

    public static void forwardForSesult(Activity activity, Class classActivity, int requestCode) {
        Intent intent = new Intent(activity, classActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The result comes back to the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void forwardForSesult(Activity activity, Bundle bundle, Class classActivity, int requestCode) {
        Intent intent = new Intent(activity, classActivity);
        // putExtras copies the bundle's mappings into the Intent, so later changes to the bundle
        // do not reach the started activity.
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void forward(Activity activity, Bundle bundle, Class classActivity) {
        Intent intent = new Intent(activity, classActivity);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }

    public static void forwardAndFinished(Activity activity, Bundle bundle,
                                          Class classActivity) {
        Intent intent = new Intent(activity, classActivity);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
        // Finishing after startActivity removes the caller from the back stack, so pressing Back
        // does not return to it.
        activity.finish();
    }

    public static void forwardAndFinished(Activity activity, Class classActivity) {
        Intent intent = new Intent(activity, classActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void forward(Activity activity, Intent intent) {
        // Mutates the caller's Intent, so an Intent reused afterward still carries the flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }

    public static void viewPager(ViewPager viewPager, int position) {
        // The one-argument setCurrentItem scrolls smoothly to the page.
        viewPager.setCurrentItem(position);
    }
}
