// Stand-in for the Kunlun Spark bridge's activity, which Unity runs in.
package com.kunlun.spark;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class SparkActivity extends Activity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        UnityPlayer.currentActivity = this;
    }
}
