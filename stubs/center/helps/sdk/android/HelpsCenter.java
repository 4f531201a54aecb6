// Stand-in for the help center SDK: a plain dialog showing the role.
package center.helps.sdk.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

public class HelpsCenter {
    private static final HelpsCenter INSTANCE = new HelpsCenter();

    private String appId;
    private String lang;

    public static HelpsCenter getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /** The listener gets 0 when the dialog is closed, or 1 at once with no app id. */
    public void showHelp(Activity activity, Bundle role, final DialogListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onComplete(1, "no app id");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Help (" + appId + ", " + lang + ")")
                .setMessage("Role " + role.getString("roleId") + ": " + role.getString("roleName")
                        + ", level " + role.getString("roleLevel"))
                .setOnDismissListener(dialog -> listener.onComplete(0, "closed"))
                .show();
    }
}
