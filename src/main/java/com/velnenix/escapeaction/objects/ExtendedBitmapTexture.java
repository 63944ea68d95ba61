/*
 * OpenGL texture whose pixels come from a bitmap decoded from a stream that the subclass supplies
 * through onGetInputStream. The constructor decodes the stream once, records the width and height,
 * and rejects sizes that are not powers of two, keeping the bitmap for the first upload.
 * writeTextureToHardware uploads that bitmap and then recycles it, decoding the stream again on
 * any later upload. onGetInputStream must therefore be able to return a fresh stream each time it
 * is called.
 */
package com.velnenix.escapeaction.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.StreamUtils;

/**
 * Subclasses implement onGetInputStream; the constructor calls it, so it runs before the
 * subclass's own field initializers and constructor body.
 */
public abstract class ExtendedBitmapTexture extends Texture {
    // ===========================================================
    // Fields
    // ===========================================================

    private final int mWidth;
    private final int mHeight;

    /**
     * Kept so that later decodes use the same bitmap config as the first.
     */
    private final BitmapTextureFormat mBitmapTextureFormat;

    // ===========================================================
    // Constructors
    // ===========================================================

    public ExtendedBitmapTexture() throws IOException {
        // The shorthand constructors fill in RGBA_8888, TextureOptions.DEFAULT and no state
        // listener for whatever is not given.
        this(BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT, null);
    }

    public ExtendedBitmapTexture(final BitmapTextureFormat pBitmapTextureFormat) throws IOException {
        this(pBitmapTextureFormat, TextureOptions.DEFAULT, null);
    }

    public ExtendedBitmapTexture(final TextureOptions pTextureOptions) throws IOException {
        this(BitmapTextureFormat.RGBA_8888, pTextureOptions, null);
    }

    public ExtendedBitmapTexture(final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions)
                    throws IOException {
        this(pBitmapTextureFormat, pTextureOptions, null);
    }

    public ExtendedBitmapTexture(final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions,
                    final ITexture.ITextureStateListener pTextureStateListener) throws IOException {
        super(pBitmapTextureFormat.getPixelFormat(), pTextureOptions, pTextureStateListener);

        this.mBitmapTextureFormat = pBitmapTextureFormat;

        // inPreferredConfig asks the decoder for the pixel layout that matches the chosen format.
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = pBitmapTextureFormat.getBitmapConfig();

        final InputStream in = this.onGetInputStream();

        try {
            bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
        } finally {
            // The stream is closed even when decoding throws.
            StreamUtils.close(in);
        }

        // The size comes from the decode options, which the decoder fills in along with the
        // bitmap.
        this.mWidth = decodeOptions.outWidth;
        this.mHeight = decodeOptions.outHeight;

        // Example: a 512 by 256 image passes, while a 300 by 256 image throws here.
        if (!MathUtils.isPowerOfTwo(this.mWidth) || !MathUtils.isPowerOfTwo(this.mHeight)) {
            throw new IllegalArgumentException("pWidth and pHeight must be a power of 2!");
        }
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    private Bitmap bitmap;

    /**
     * Called whenever the texture is loaded to the GPU, including each reload; every call ends
     * with the bitmap recycled.
     */
    @Override
    protected void writeTextureToHardware(final GL10 pGL) throws IOException {
        // The bitmap is recycled after each upload, so decode it again when needed
        if (bitmap == null || bitmap != null && bitmap.isRecycled()) {
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = this.mBitmapTextureFormat.getBitmapConfig();
            
            final InputStream in = this.onGetInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                StreamUtils.close(in);
            }
        }

        // With premultiplied alpha, Android's GLUtils uploads the bitmap as it is; otherwise the
        // engine helper uploads it using the texture's pixel format.
        if (this.mTextureOptions.mPreMultipyAlpha) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLHelper.glTexImage2D(pGL, GL10.GL_TEXTURE_2D, 0, bitmap, 0, this.mPixelFormat);
        }
        
        // Frees the pixel memory right after the upload; the null-or-recycled check above then
        // forces a fresh decode next time.
        bitmap.recycle();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    protected abstract InputStream onGetInputStream() throws IOException;
}
