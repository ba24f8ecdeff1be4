/* Stand-in for Tencent LiteAV's TextureRenderer (not served by any registry): draws a 2D or external (OES) texture into
   an output texture of the set size through a framebuffer, with the given coordinates and texture transform. */
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureRenderer {
    private static final String VERTEX = "attribute vec4 aPos;\nattribute vec4 aTex;\nuniform mat4 uTexMatrix;\n"
            + "varying vec2 vTex;\nvoid main() {\n  gl_Position = aPos;\n  vTex = (uTexMatrix * aTex).xy;\n}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\nvarying vec2 vTex;\nuniform sampler2D sTex;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTex, vTex);\n}\n";
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "varying vec2 vTex;\nuniform samplerExternalOES sTex;\nvoid main() {\n  gl_FragColor = texture2D(sTex, vTex);\n}\n";

    private int program2d;
    private int programOes;
    private int framebuffer;
    private int outputTexture;
    private int outputWidth;
    private int outputHeight;
    private int textureWidth;
    private int textureHeight;
    private boolean externalOes;
    private FloatBuffer cube = floats(TextureRotation.CUBE);
    private FloatBuffer coords = floats(TextureRotation.getTextureCoordinates(Rotation.NORMAL, false, false));
    private final float[] transform = new float[16];

    public TextureRenderer() {
        Matrix.setIdentityM(transform, 0);
    }

    public boolean init() {
        program2d = program(FRAGMENT_2D);
        programOes = program(FRAGMENT_OES);
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        framebuffer = fb[0];
        return program2d != 0 && programOes != 0 && framebuffer != 0;
    }

    public void setExternalOes(boolean externalOes) {
        this.externalOes = externalOes;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setCoordinates(float[] cube, float[] textureCoordinates) {
        this.cube = floats(cube);
        this.coords = floats(textureCoordinates);
    }

    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, transform, 0, 16);
    }

    /** Draws the texture into the output texture and returns the output texture's id. */
    public int drawToTexture(int texture) {
        if (outputTexture == 0 || textureWidth != outputWidth || textureHeight != outputHeight) allocateOutput();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexture, 0);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        int program = externalOes ? programOes : program2d;
        int target = externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, transform, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTex"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
        GLES20.glBindTexture(target, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputTexture;
    }

    public void destroy() {
        if (outputTexture != 0) GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
        if (framebuffer != 0) GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        if (program2d != 0) GLES20.glDeleteProgram(program2d);
        if (programOes != 0) GLES20.glDeleteProgram(programOes);
        outputTexture = framebuffer = program2d = programOes = 0;
    }

    private void allocateOutput() {
        if (outputTexture != 0) GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        outputTexture = tex[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        textureWidth = outputWidth;
        textureHeight = outputHeight;
    }

    private static int program(String fragment) {
        int vs = shader(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fs = shader(GLES20.GL_FRAGMENT_SHADER, fragment);
        if (vs == 0 || fs == 0) return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
