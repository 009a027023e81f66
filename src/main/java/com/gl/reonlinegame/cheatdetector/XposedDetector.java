/*
 * Checks whether this method was reached through a hook framework by inspecting the current call
 * stack for known class names.
 */
package com.gl.reonlinegame.cheatdetector;

/**
 * Looks for a hook framework (Xposed, LSPosed) in this process.
 */
public class XposedDetector {
    /**
     * Classes through which the frameworks call a hooked method.
     */
    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge", "org.lsposed.lspd."};

    /**
     * @return 2 when a framework's class is on the current call stack, 0 otherwise.
     */
    public static int getXposedStat() {
        // A new Throwable records the chain of callers leading here, so a framework that
        // dispatches the hooked call shows up among those frames.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            for (String hookClass : HOOK_CLASSES) {
                // Matching is by prefix, so "org.lsposed.lspd." matches any class in that package.
                if (element.getClassName().startsWith(hookClass)) {
                    return 2;
                }
            }
        }
        return 0;
    }
}
