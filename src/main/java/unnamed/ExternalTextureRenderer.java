/*
 * Draws video frames from an OpenGL external texture, using a per-frame 3D model and an
 * orientation transform. Each onFrameAboutToRender call queues the frame's sample time, keyed by
 * release time. If the frame's data or rotation changed, it also queues a parsed Model3D. On the
 * GL thread, draw latches the newest SurfaceTexture image and matches it against those queues by
 * the image timestamp, then multiplies the caller's view matrix by surfaceTransform. Camera motion
 * samples reach the orientation tracker through onCameraMotion. createSurfaceTexture must run
 * before draw, which requires a non-null surfaceTexture.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renders an external SurfaceTexture.
 */
final class ExternalTextureRenderer implements FrameRenderer, CameraMotionListener {

  /**
   * The SurfaceTexture listener sets this and draw clears it, so each signalled image is latched
   * with updateTexImage once.
   */
  private final AtomicBoolean frameAvailable;
  /**
   * Starts true, so the first latched image sets surfaceTransform to identity; reset arms it
   * again.
   */
  private final AtomicBoolean needsMatrixReset;
  private final VideoDrawer videoDrawer;
  private final OrientationTracker orientationTracker;
  private final TimedQueue<Long> timestamps;
  private final TimedQueue<Model3D> models;
  private final float[] surfaceTransform, mvpMatrix;
  private volatile int defaultRotation;

  private int textureId;
  private SurfaceTexture surfaceTexture;
  private byte[] frameData;
  private int rotation;

  public ExternalTextureRenderer() {
    frameAvailable = new AtomicBoolean();
    needsMatrixReset = new AtomicBoolean(true);
    videoDrawer = new VideoDrawer();
    orientationTracker = new OrientationTracker();
    timestamps = new TimedQueue();
    models = new TimedQueue();
    surfaceTransform = new float[16];
    mvpMatrix = new float[16];
    defaultRotation = 0;
    // -1 means no frame yet, so with the default rotation of 0 the first updateFrame always sees a
    // change and queues a model.
    rotation = -1;
  }

  private void updateFrame(byte[] newFrameData, int newRotation, long releaseTimeNs) {
    byte[] oldFrameData = frameData; //keep old to compare
    int oldRotation = rotation;
    frameData = newFrameData;
    rotation = newRotation == -1 ? defaultRotation : newRotation; //if -1 use default

    // Example: two frames with equal bytes and rotation 90 add nothing to models, so draw keeps
    // the model it already set; two null arrays also count as equal.
    if (oldRotation == rotation && Arrays.equals(oldFrameData, frameData)) {
      return; //no update
    }

    Model3D model = frameData == null ? null : ModelParser.parse(frameData, rotation);

    // Null data, a null parse result or a model VideoDrawer rejects all fall back to the default
    // model, so every detected change queues exactly one entry.
    if (model == null || !VideoDrawer.isValid(model)) {
      model = Model3D.createDefault(rotation);
    }
    models.add(releaseTimeNs, model);
  }

  /**
   * Resets the renderer.
   */
  @Override
  public void reset() {
    timestamps.clear();
    orientationTracker.reset();
    needsMatrixReset.set(true);
  }

  /**
   * Updates frame for rendering.
   */
  @Override
  public void onFrameAboutToRender(long sampleTimeUs, long releaseTimeNs,
                                   VideoFrame frame, MediaFormat format) {
    timestamps.add(releaseTimeNs, sampleTimeUs);
    updateFrame(frame.frameData, frame.rotation, releaseTimeNs);
  }

  /**
   * Draws the frame.
   */
  public void draw(float[] viewMatrix, boolean is3DEnabled) {

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GlUtil.checkGlError();

    // compareAndSet consumes the flag atomically, so an image signalled during this draw is
    // latched on the next one; without a new image only the multiply and draw repeat.
    if (frameAvailable.compareAndSet(true, false)) {
      Checks.checkNotNull(surfaceTexture).updateTexImage();
      GlUtil.checkGlError();

      if (needsMatrixReset.compareAndSet(true, false)) {
        Matrix.setIdentityM(surfaceTransform, 0);
      }

      long sampleTimeUs = surfaceTexture.getTimestamp();
      // When no queued sample time matches, the tracker is not updated and surfaceTransform keeps
      // its last value.
      Long frameTimeUs = timestamps.pollFloor(sampleTimeUs);

      if (frameTimeUs != null) {
        orientationTracker.update(surfaceTransform, frameTimeUs);
      }

      Model3D model3D = models.poll(sampleTimeUs);
      if (model3D != null) {
        videoDrawer.setModel(model3D);
      }
    }

    // mvp = view × surfaceTransform, so the surface transform is applied to vertices first.
    Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, surfaceTransform, 0);
    videoDrawer.draw(textureId, mvpMatrix, is3DEnabled);
  }

  /**
   * Initializes GL components.
   */
  public SurfaceTexture createSurfaceTexture() {
    GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1);
    GlUtil.checkGlError();
    videoDrawer.init();
    GlUtil.checkGlError();
    textureId = GlUtil.createTexture();
    surfaceTexture = new SurfaceTexture(textureId);
    surfaceTexture.setOnFrameAvailableListener(texture -> {
      frameAvailable.set(true);
    });
    return surfaceTexture;
  }

  @Override
  public void onCameraMotion(long timeUs, float[] rotation) {
    orientationTracker.addSample(timeUs, rotation);
  }

  /**
   * Volatile because updateFrame reads it on whatever thread delivers frames, whenever a frame
   * reports rotation -1.
   */
  public void setDefaultRotation(int defaultRotation) {
    this.defaultRotation = defaultRotation;
  }

}
