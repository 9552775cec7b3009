package com.lanrera.util.gl;

/**
 * A mutable position. Sprites move by changing the fields directly.
 */
public class Vector3D {
    public float x;
    public float y;
    public float z;

    public Vector3D(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
