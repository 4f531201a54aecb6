// Stand-in for the help center SDK's listener.
package center.helps.sdk.android;

public interface DialogListener {
    void onComplete(int code, String str);
}
