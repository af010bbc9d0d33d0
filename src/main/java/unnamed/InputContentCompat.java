/*
 * Wraps an opaque Object that must be an android InputContentInfo. It exposes the object's content
 * URI, link URI, description and permission request through a private interface, which
 * InputContentInfoImpl implements by plain delegation. wrap is the only way to build an instance.
 * Every public method forwards to impl, and unwrap hands back the same framework object that was
 * passed in.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    private final InputContentApi impl;

    private InputContentCompat(InputContentApi impl) {
        this.impl = impl;
    }

    /**
     * Null in gives null out. Any other object is cast while the wrapper is built, so passing
     * something that is not an InputContentInfo fails here with ClassCastException.
     */
    public static InputContentCompat wrap(Object inputContentInfo) {
        return inputContentInfo == null ? null : new InputContentCompat(new InputContentInfoImpl(inputContentInfo));
    }

    public Uri getContentUri() {
        return impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    public void requestPermission() {
        impl.requestPermission();
    }

    public Object unwrap() {
        return impl.unwrap();
    }

    private interface InputContentApi {
        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        Object unwrap();
    }

    private static final class InputContentInfoImpl implements InputContentApi {

        /**
         * Holds the framework object as given; no copy is made, so the permission request and the
         * getters act on the caller's instance.
         */
        final InputContentInfo mObject;

        InputContentInfoImpl(Object inputContentInfo) {
            mObject = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return mObject.getContentUri();
        }

        @Override
        public void requestPermission() {
            mObject.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return mObject.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return mObject.getDescription();
        }

        @Override
        public Object unwrap() {
            return mObject;
        }
    }
}
