/*
 * Stand-in for the device's EGL context (test run only): EGL10's static init creates
 * EGL_NO_CONTEXT through this class, whose real constructor dies in JNI.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
