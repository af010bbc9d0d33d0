package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an InputStream into a Bitmap through Downsampler. A plain stream is buffered in a
 * RecyclableStream backed by the pooled byte arrays.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  private final Downsampler downsampler;
  private final ArrayPool byteArrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
    this.downsampler = downsampler;
    this.byteArrayPool = byteArrayPool;
  }

  @SuppressWarnings("resource")
  @Override
  public Resource<Bitmap> decode(InputStream source, int width, int height,
      Options options)
      throws IOException {
    final RecyclableStream invalidatingStream;
    final boolean bufferedStream;
    if (source instanceof RecyclableStream) {
      // Reuse the given stream; it is not released here.
      invalidatingStream = (RecyclableStream) source;
      bufferedStream = false;
    } else {
      bufferedStream = true;
      // Wrap the source; the wrapper is released once decoding is done.
      invalidatingStream = new RecyclableStream(source, byteArrayPool);
    }

    // Use to retrieve exceptions thrown while reading.
    ExceptionCatcher exceptionStream = ExceptionCatcher.obtain(invalidatingStream);
    ImageReader2 imageReader = new ImageReader2(exceptionStream);
    BitmapDecodeCallbacks callbacks = new BitmapDecodeCallbacks(invalidatingStream, exceptionStream);
    try {
      return downsampler.decode(imageReader, width, height, options, callbacks);
    } finally {
      // This cleanup runs on success and on failure. The wrapper is released only when this method
      // created it. A stream passed in as RecyclableStream stays with the caller.
      exceptionStream.release();
      if (bufferedStream) {
        invalidatingStream.release();
      }
    }
  }

  @Override
  public boolean handles(InputStream source, Options options) {
    // Only the stream is checked. The options play no part.
    return downsampler.handles(source);
  }

  static class BitmapDecodeCallbacks implements Downsampler.DecodeCallbacks {
    private final RecyclableStream recyclableStream;
    private final ExceptionCatcher exceptionCatcher;

    BitmapDecodeCallbacks(RecyclableStream recyclableStream,
        ExceptionCatcher exceptionCatcher) {
      this.recyclableStream = recyclableStream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void a() {
      recyclableStream.fixMarkLimit();
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
      // Read errors are collected by the catcher instead of surfacing during decode. Any decoded
      // bitmap goes back to the pool before the exception is rethrown.
      IOException e = exceptionCatcher.getException();
      if (e != null) {
        if (downsampled != null) {
          bitmapPool.put(downsampled);
        }
        throw e;
      }
    }
  }
}
