// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: there is no GL thread or director here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    /** Runs the task at once, in place of queueing it on the GL thread. */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    /** Stands for ending the engine's director; it only logs. */
    public static void end() {
        Log.i("cocos2d-x", "end");
    }

    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
