/* Stand-in for Tencent LiteAV's Rotation (not served by any registry). */
package com.tencent.liteav.basic.opengl;

public enum Rotation {
    NORMAL
}
