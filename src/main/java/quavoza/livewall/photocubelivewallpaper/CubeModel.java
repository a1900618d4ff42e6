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

/**
 * Draws the cube as six textured square faces about the origin, each with one of the pictures
 * stored under "img1" to "img6".
 */
public class CubeModel {
    /**
     * Four vertices a face in strip order, lower-left, upper-left, lower-right, upper-right, as
     * seen from outside: front, back, left, right, top, bottom.
     */
    private float[] vertexCoords = new float[]{
            -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, -1.0f,
            -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f,
            1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f,
            -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f,
            -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f};
    /**
     * Two texture coordinates per vertex and four vertices per face, so 8 floats per face and 48
     * in all.
     */
    private float[] texCoords = new float[6 * 8];

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    /**
     * All six stay 0 until loadTexture fills them, so drawing earlier binds GL's default texture
     * object.
     */
    private int[] textureIds = new int[6];
    private int[] defaultImages = new int[]{R.drawable.img1, R.drawable.img2, R.drawable.img3,
            R.drawable.img4, R.drawable.img5, R.drawable.img6};

    public CubeModel() {
        // Every face takes the whole picture, with V flipped to match bitmap row order.
        for (int face = 0; face < 6; face++) {
            // The pairs (0,1), (0,0), (1,1), (1,0) line up with lower-left, upper-left,
            // lower-right, upper-right in vertexCoords.
            System.arraycopy(new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f}, 0,
                    texCoords, face * 8, 8);
        }
        vertexBuffer = toBuffer(vertexCoords);
        texCoordBuffer = toBuffer(texCoords);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Four bytes per float, so the 72 vertex floats take 288 bytes. GL reads the buffer
        // outside the Java heap, so it must be direct and in native byte order.
        ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = bb.asFloatBuffer();
        buffer.put(values);
        // Rewinds to the start; left at the end after put, GL would read past the data.
        buffer.position(0);
        return buffer;
    }

    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Each strip here winds clockwise seen from outside, so this makes the outer side the
        // front.
        gl.glFrontFace(GL10.GL_CW);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        for (int face = 0; face < 6; face++) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[face]);
            // Face n uses vertices 4n to 4n+3; face 2, for example, draws vertices 8 to 11.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
        }
        // Turned off again so later drawing doesn't keep reading these arrays.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    /**
     * Needs a current GL context; a face falls back to its default picture when nothing is saved
     * for it or it fails to decode.
     */
    public void loadTexture(GL10 gl, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        gl.glGenTextures(6, textureIds, 0);
        for (int face = 0; face < 6; face++) {
            // Face 0 reads "img1" and face 5 reads "img6".
            Bitmap faceImage = BitmapCodec.decodeBase64(prefs.getString("img" + (face + 1), ""));
            if (faceImage == null)
                faceImage = BitmapFactory.decodeResource(context.getResources(), defaultImages[face]);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[face]);
            // Only level 0 is uploaded, so a mipmapping min filter would leave the texture
            // incomplete.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, faceImage, 0);
            // GL holds its own copy once texImage2D returns, so the pixels can be freed here.
            faceImage.recycle();
        }
    }
}
