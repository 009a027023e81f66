/*
 * Runs the supplier with this class's frame on the call stack and returns its result.
 */
package de.robv.android.xposed;

import java.util.function.IntSupplier;

/**
 * Test helper: puts a hook framework's bridge class on the stack, as a hooked call has it.
 */
public class XposedBridge {
    public static int handleHookedMethod(IntSupplier hookedMethod) {
        return hookedMethod.getAsInt();
    }
}
