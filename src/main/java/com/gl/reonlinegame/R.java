package com.gl.reonlinegame;

/**
 * Resource identifiers of the SDK.
 */
public final class R {
    private R() {}
}
