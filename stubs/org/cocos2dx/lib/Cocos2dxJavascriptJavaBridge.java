// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so the script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("cocos2d-x", "evalString: " + value);
        return 1;
    }
}
