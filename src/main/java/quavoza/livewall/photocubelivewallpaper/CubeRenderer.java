/*
 * Draws the wallpaper scene with OpenGL ES 1.0: a textured cube with a flat textured background
 * quad one unit behind it. The engine sets a context, forwards touches to onTouch, and calls
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame. Each frame rereads the cube distance and the
 * two auto-rotation speeds from default shared preferences, so seek bar changes show up on the
 * next frame. Dragging changes rotationX and rotationY directly; when no finger is down, the
 * per-frame deltas keep the cube turning.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLU;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import a.a.a.a.k;

public class CubeRenderer implements k {

	private BackgroundRenderer background;

	private CubeModel cube;

	private Context context;

	/**
	 * Z translation of the cube, negative meaning away from the camera; replaced from the "cube"
	 * preference at the start of every frame.
	 */
	private float cubeDistance;

	/**
	 * Degrees added to rotationX on each untouched frame; the negated "xsize" preference.
	 */
	private float deltaX;

	private float deltaY;

	/**
	 * Pointer position from the previous touch event, used to compute drag deltas.
	 */
	private float lastX;

	private float lastY;

	private int screenHeight;

	private float[] ambientColor = { 0.5f, 0.5f, 0.5f, 1.0f };
	/**
	 * Direct copies of the light arrays below, handed to glLightfv in onSurfaceCreated.
	 */
	private FloatBuffer ambientBuffer;
	private float[] diffuseColor = { 1.0f, 1.0f, 1.0f, 1.0f };
	private FloatBuffer diffuseBuffer;
	private float[] lightPosition = { 0.0f, 0.0f, 2.0f, 1.0f };
	private FloatBuffer positionBuffer;

	private SharedPreferences prefs;

	private float rotationX;

	private float rotationY;

	private final float touchSensitivity = 0.2f;

	/**
	 * True between ACTION_DOWN and ACTION_UP; pauses auto-rotation in onDrawFrame.
	 */
	private boolean touchDown = false;

	private boolean lightingEnabled = false;

	private boolean blendEnabled = false;

	public CubeRenderer() {
		// GL reads light parameters through a native pointer, so each buffer must be direct and in
		// native byte order, at 4 bytes per float.
		ByteBuffer byteBuff = ByteBuffer.allocateDirect(ambientColor.length * 4);
		byteBuff.order(ByteOrder.nativeOrder());
		ambientBuffer = byteBuff.asFloatBuffer();
		ambientBuffer.put(ambientColor);
		// Rewinds so GL reads from the first element rather than past the last put.
		ambientBuffer.position(0);

		byteBuff = ByteBuffer.allocateDirect(diffuseColor.length * 4);
		byteBuff.order(ByteOrder.nativeOrder());
		diffuseBuffer = byteBuff.asFloatBuffer();
		diffuseBuffer.put(diffuseColor);
		diffuseBuffer.position(0);

		byteBuff = ByteBuffer.allocateDirect(lightPosition.length * 4);
		byteBuff.order(ByteOrder.nativeOrder());
		positionBuffer = byteBuff.asFloatBuffer();
		positionBuffer.put(lightPosition);
		positionBuffer.position(0);

		cube = new CubeModel();
		background = new BackgroundRenderer();

	}

	public void release() {
		// nothing to do here.
	}

	/**
	 * Must be set before the surface is created: texture loading and every frame's preference read
	 * go through this context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public boolean onTouch(MotionEvent event) {

		float curX = event.getX();
		float curY = event.getY();

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Deltas are taken from the previous event, which may be the ACTION_DOWN, so the first
			// move of a gesture starts from the touch-down point.
			float dx = curX - lastX;
			float dy = curY - lastY;

			// When curY is below screenHeight / 10 (integer division), horizontal motion changes
			// cubeDistance by dx * 0.1 instead of rotating.
			if (curY < screenHeight / 10) {
				this.cubeDistance -= ((dx * touchSensitivity) / 2);
			} else {
				// Rotation is 0.2 * 2 = 0.4 degrees per pixel; vertical drags tilt about x,
				// horizontal drags spin about y, e.g. a 50 px sideways drag adds 20 degrees to
				// rotationY.
				this.rotationX += dy * touchSensitivity * 2;
				this.rotationY += dx * touchSensitivity * 2;
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.touchDown = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.touchDown = false;
		}
		// Updated on every event type, not only moves, so the next delta is relative to this
		// event.
		lastX = curX;
		lastY = curY;
		return true;
	}

	/**
	 * Renders the content.
	 */
	public void onDrawFrame(GL10 gl) {

		// load preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The size seek bar writes 5..13 here; negation turns the default 8 into z = -8.
		cubeDistance = -prefs.getInt("cube", 8);
		// Default 1 gives one degree per frame; the sign is flipped before use.
		deltaX = -prefs.getInt("xsize", 1);
		deltaY = -prefs.getInt("ysize", 1);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();

		// apply lighting if enabled
		if (this.lightingEnabled) {
			gl.glEnable(GL10.GL_LIGHTING);
		} else {
			gl.glDisable(GL10.GL_LIGHTING);
		}

		// blend texture with screen if enabled
		if (this.blendEnabled) {
			// Blending uses GL_SRC_ALPHA, GL_ONE from onSurfaceCreated, which adds colors; with
			// depth testing off, faces behind others also contribute.
			gl.glEnable(GL10.GL_BLEND);
			gl.glDisable(GL10.GL_DEPTH_TEST);
		} else {
			gl.glDisable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_DEPTH_TEST);
		}

		// move cube back so it is always visible
		gl.glTranslatef(0.0f, 0.0f, this.cubeDistance);
		// Scaling comes after the translation, so the cube shrinks to 80% without changing its
		// distance.
		gl.glScalef(0.8f, 0.8f, 0.8f);

		// rotate cube by x axis
		gl.glRotatef(rotationX, 1, 0, 0);

		// rotate cube by y axis
		gl.glRotatef(rotationY, 0, 1, 0);

		// draw the cube
		this.cube.draw(gl);

		// Resets the modelview matrix so the background does not inherit the cube's rotation and
		// scale.
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, this.cubeDistance - 1);

		// The quad's scale grows with distance, e.g. -8 gives 3.0 by 3.8; a distance outside
		// -5..-13 or not a whole number leaves it unscaled. The zero z scale flattens it.
		if (this.cubeDistance == -5f) {
			gl.glScalef(2f, 2.5f, 0.0f);
		} else if (this.cubeDistance == -6) {
			gl.glScalef(2.4f, 2.9f, 0.0f);
		} else if (this.cubeDistance == -7) {
			gl.glScalef(2.6f, 3.3f, 0.0f);
		} else if (this.cubeDistance == -8) {
			gl.glScalef(3.0f, 3.8f, 0.0f);
		} else if (this.cubeDistance == -9) {
			gl.glScalef(3.2f, 4.2f, 0.0f);
		} else if (this.cubeDistance == -10) {
			gl.glScalef(3.5f, 4.6f, 0.0f);
		} else if (this.cubeDistance == -11) {
			gl.glScalef(3.8f, 5.0f, 0.0f);
		} else if (this.cubeDistance == -12) {
			gl.glScalef(4.0f, 5.4f, 0.0f);
		} else if (this.cubeDistance == -13)
			gl.glScalef(4.4f, 5.8f, 0.0f);

		// draw the background
		background.draw(gl);

		// Auto-rotation is added only when no finger is down, so drags are not mixed with the
		// spin.
		if (!this.touchDown) {
			this.rotationX += deltaX;
			this.rotationY += deltaY;
		}
	}

	/**
	 * If the surface changes, reset the view.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (height == 0) { // Prevent div by zero
			height = 1;
		}

		// reset the view
		gl.glViewport(0, 0, width, height);

		// select projection matrix
		gl.glMatrixMode(GL10.GL_PROJECTION);

		gl.glLoadIdentity();
		// 45 degree vertical field of view with clip planes at 0.1 and 100, which covers the
		// background at up to z = -14.
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f,
				100.0f);

		// Leaves modelview selected, which every transform in onDrawFrame relies on.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

	}

	/**
	 * Called whenever the surface is created.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Light 0 gets grey ambient, white diffuse and a position two units toward the viewer; it
		// only shows when lightingEnabled turns GL_LIGHTING on.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, this.ambientBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, this.diffuseBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, this.positionBuffer);
		gl.glEnable(GL10.GL_LIGHT0);

		// set transparency level
		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);

		// set blending
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);

		// set clear color to black
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

		// clear depth
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		// use nicest perspective
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// This runs with the surface's GL context, so textures are loaded here rather than in the
		// constructor.
		this.cube.loadTexture(gl, context);
		this.background.loadTexture(gl, context);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);

		// set clear color to black
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

		// clear depth
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
	}

}
