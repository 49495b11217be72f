// Stand-in for the activity that Unity exports with the game: it shows the Unity player's view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class CopyUnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
