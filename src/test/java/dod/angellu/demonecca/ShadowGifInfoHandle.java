/*
 * Under Robolectric this replaces two parts of GifInfoHandle, named by class, so neither loading
 * the class nor opening an asset reaches native code.
 */
package dod.angellu.demonecca;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The host's stand-in for the GIF library's native decoder, an Android-only .so that cannot load
 * on the JVM: it loads nothing and, as the decoder does on a device for a file that is no GIF,
 * refuses a resource with an IOException, so GifTextView falls back to a plain drawable.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void __constructor__(AssetFileDescriptor afd) throws IOException {
		throw new IOException("not a GIF");
	}
}
