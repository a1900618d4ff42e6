/*
 * Draws a full-screen textured quad with OpenGL ES 1.x that drifts slowly back and forth as a
 * background layer. loadTexture must run first, with a current GL context, to upload the image
 * stored under "bg" in the default preferences (or the bundled bg1 drawable) into textureIds[0].
 * draw then binds that texture on every call. The drift state lives in offsetX/offsetY and
 * directionX/directionY, which each draw call advances by one step, and AppState.verticalScroll
 * decides whether the vertical offset is applied.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundRenderer {
    float offsetX = 0.0f;
    float offsetY = 0.0f;

    /**
     * Four corners in triangle-strip order: bottom-left, top-left, bottom-right, top-right, with z
     * fixed at 0.
     */
    private float[] vertexCoords = new float[]{-1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
    /**
     * t is 1 at the bottom vertices and 0 at the top, so the bitmap's first row, which is uploaded
     * at t=0, appears at the top and the image is not shown upside down.
     */
    private float[] texCoords = new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private final float[] modelMatrix;

    private int[] textureIds = new int[1];

    /**
     * 0 means the matching offset is growing and 1 means it is shrinking.
     */
    int directionX = 0;
    int directionY = 0;

    public BackgroundRenderer() {
        // GL reads from direct buffers in native byte order, at 4 bytes per float; position(0)
        // rewinds after put, since otherwise GL would start reading at the buffer's end.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertexCoords);
        vertexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);

        modelMatrix = new float[16];
    }

    public void draw(GL10 gl) {

        // Ping-pong: at 0.00133 per frame x climbs from 0 past 0.2 after about 151 frames, then
        // falls back. The flip is tested before the step, so the value can pass either bound by
        // less than one step. y does the same at 0.0026, about 77 frames per leg.
        if (offsetX >= 0.2) {
            directionX = 1;
        } else if (offsetX <= 0.0) {
            directionX = 0;
        }
        if (directionX == 0) {
            offsetX += 0.00133f;
        } else {
            offsetX -= 0.00133f;
        }
        if (offsetY >= 0.2) {
            directionY = 1;
        } else if (offsetY <= 0.0) {
            directionY = 0;
        }
        if (directionY == 0) {
            offsetY += 0.00260f;
        } else {
            offsetY -= 0.00260f;
        }
        // The scale and translate are multiplied onto the current matrix, and nothing here
        // restores it. The translate comes after the scale, so a 0.2 offset moves the quad 0.24 in
        // x and 0.26 in y.
        gl.glScalef(1.2f, 1.3f, 0.0f);
        if(!AppState.verticalScroll) {
            gl.glTranslatef(offsetX, 0.0f, 0.0f);
        } else {
            gl.glTranslatef(offsetX, offsetY, 0.0f);
        }



        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glFrontFace(GL10.GL_CW);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        // 12 coordinates / 3 = 4 vertices, drawn as two triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCoords.length / 3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public void loadTexture(GL10 gl, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String backgroundString = prefs.getString("bg", "");
        Bitmap bgImage = BitmapCodec.decodeBase64(backgroundString);
        // When decoding the stored string gives null, the bundled bg1 drawable is used instead.
        if (bgImage == null)
            bgImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1);
        // GL keeps its own copy of the pixels after texImage2D, which is why the bitmap can be
        // recycled right after the upload.
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bgImage, 0);
        bgImage.recycle();
    }
}
