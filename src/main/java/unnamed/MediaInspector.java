package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads what the files vault shows about an imported file before it is encrypted: a small JPEG
 * thumbnail as Base64 (NO_WRAP, the form ThumbnailBitmapFetcher decodes) of an image, a video's
 * first frame or a PDF's first page, and an image's Exif properties.
 */
public class MediaInspector {

    /**
     * The longest side of a thumbnail, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 256;

    /**
     * The Exif tags read, each with the label the file's properties show it under.
     */
    private static final String[][] METADATA_TAGS = {
            {ExifInterface.TAG_DATETIME_ORIGINAL, "Date taken"},
            {ExifInterface.TAG_MAKE, "Camera make"},
            {ExifInterface.TAG_MODEL, "Camera model"},
            {ExifInterface.TAG_IMAGE_WIDTH, "Width"},
            {ExifInterface.TAG_IMAGE_LENGTH, "Height"},
            {ExifInterface.TAG_GPS_LATITUDE, "Latitude"},
            {ExifInterface.TAG_GPS_LONGITUDE, "Longitude"}
    };

    private final FileCache fileStore;

    public MediaInspector(FileCache fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * The Exif tags that are set, in METADATA_TAGS order, keyed by their labels.
     */
    public Map<String, String> readMetadata(File file) throws IOException {
        ExifInterface exif = new ExifInterface(file);
        // ExifInterface gives 0 as the size of an image whose Exif holds none (a PNG): the size is
        // then read from the image itself, and left out where nothing decodes.
        if (exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0) == 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, bounds.outWidth > 0 ? String.valueOf(bounds.outWidth) : null);
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, bounds.outHeight > 0 ? String.valueOf(bounds.outHeight) : null);
        }
        Map<String, String> metadata = new LinkedHashMap<>();
        for (String[] tag : METADATA_TAGS) {
            String value = exif.getAttribute(tag[0]);
            if (value != null) {
                metadata.put(tag[1], value);
            }
        }
        return metadata;
    }

    /**
     * Decodes the image behind uri at a reduced sample size; throws IOException when it is not an
     * image BitmapFactory can read.
     */
    public String createImageThumbnail(String uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream inputStream = fileStore.openStream(uri)) {
            BitmapFactory.decodeStream(inputStream, null, bounds);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap;
        try (InputStream inputStream = fileStore.openStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + uri);
        }
        return encode(bitmap);
    }

    /**
     * The video's frame at its start, or null when the retriever gives none.
     */
    public String createVideoThumbnail(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            Bitmap frame = retriever.getFrameAtTime();
            return frame != null ? encode(frame) : null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing is left open once the frame is read
            }
        }
    }

    /**
     * The first page of the PDF in file, rendered on white.
     */
    public String createTextThumbnail(String uri, File file) throws IOException {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            if (renderer.getPageCount() == 0) {
                throw new IOException("No pages: " + uri);
            }
            try (PdfRenderer.Page page = renderer.openPage(0)) {
                float scale = (float) THUMBNAIL_SIZE / Math.max(page.getWidth(), page.getHeight());
                int width = Math.max(1, Math.round(page.getWidth() * scale));
                int height = Math.max(1, Math.round(page.getHeight() * scale));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return encode(bitmap);
            }
        } catch (LinkageError e) {
            // No native PDF renderer (the JVM under Robolectric): fails as an unreadable PDF does.
            throw new IOException("PDF renderer unavailable: " + uri, e);
        }
    }

    private static int sampleSize(int width, int height) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= THUMBNAIL_SIZE && height / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Scales the longest side down to THUMBNAIL_SIZE (never up) and compresses to JPEG.
     */
    private static String encode(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longest > THUMBNAIL_SIZE) {
            float scale = (float) THUMBNAIL_SIZE / longest;
            scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)),
                    true);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
