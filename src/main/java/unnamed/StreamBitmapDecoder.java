package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an InputStream into a Bitmap through Downsampler. A plain stream is buffered in a
 * RecyclableBufferedInputStream backed by the pooled byte arrays.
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
    final RecyclableBufferedInputStream invalidatingStream;
    final boolean bufferedStream;
    if (source instanceof RecyclableBufferedInputStream) {
      // Reuse the given stream; it is not released here.
      invalidatingStream = (RecyclableBufferedInputStream) source;
      bufferedStream = false;
    } else {
      bufferedStream = true;
      // Wrap the source; the wrapper is released once decoding is done.
      invalidatingStream = new RecyclableBufferedInputStream(source, byteArrayPool);
    }

    // Use to retrieve exceptions thrown while reading.
    ExceptionCatchingInputStream exceptionStream = ExceptionCatchingInputStream.obtain(invalidatingStream);
    MarkEnforcingInputStream imageReader = new MarkEnforcingInputStream(exceptionStream);
    BitmapDecodeCallbacks callbacks = new BitmapDecodeCallbacks(invalidatingStream, exceptionStream);
    try {
      return downsampler.decode(imageReader, width, height, options, callbacks);
    } finally {
      // This cleanup runs on success and on failure. The wrapper is released only when this method
      // created it. A stream passed in as RecyclableBufferedInputStream stays with the caller.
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
    private final RecyclableBufferedInputStream recyclableStream;
    private final ExceptionCatchingInputStream exceptionCatcher;

    BitmapDecodeCallbacks(RecyclableBufferedInputStream recyclableStream,
        ExceptionCatchingInputStream exceptionCatcher) {
      this.recyclableStream = recyclableStream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void onObtainBounds() {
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
