/* Stand-in for Tencent LiteAV's TextureRotation (not served by any registry): vertex and texture coordinates for a
   full-viewport quad drawn as a triangle strip. */
package com.tencent.liteav.basic.opengl;

public class TextureRotation {
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static float[] getTextureCoordinates(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = TEXTURE.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) coords[i] = 1f - coords[i];
            if (flipVertical) coords[i + 1] = 1f - coords[i + 1];
        }
        return coords;
    }
}
