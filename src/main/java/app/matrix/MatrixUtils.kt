/*
 * Resets a 16-float array to the identity matrix in place, rejecting other lengths, and returns
 * the same array.
 */
package app.matrix

import android.opengl.Matrix

private fun checkMatrixLength(matrix: FloatArray) {
    if (matrix.size != 16) throw RuntimeException("Need a 16 values matrix.");
}

fun FloatArray.makeIdentity(): FloatArray {
    checkMatrixLength(this)
    Matrix.setIdentityM(this, 0)
    return this
}
