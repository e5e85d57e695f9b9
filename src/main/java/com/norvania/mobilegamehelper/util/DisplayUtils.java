/*
 * Static helpers for converting dp to pixels and checking account input.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

public class DisplayUtils {

    /**
     * A plain account name: 4 to 20 letters, digits or underscores.
     */
    private static final Pattern ACCOUNT_NAME = Pattern.compile("[A-Za-z0-9_]{4,20}");

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5,
        // plus 0.5 is 5.0, so 5.
        return (int) (dp * density + 0.5F);
    }

    /**
     * An account is either a plain account name or an email address.
     */
    public static boolean isValidAccount(String account) {
        if (account == null) {
            return false;
        }
        // The whole string must match: "ab_12" passes as a name, "abc" is too short, and anything
        // else must be an email address.
        return ACCOUNT_NAME.matcher(account).matches()
                || Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }
}
