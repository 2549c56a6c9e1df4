// Stand-in for PlayerBase (not served): the render view; its surface goes to the decoder.
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.kk.taurus.playerbase.player.BaseDecoder;

public class RenderTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private BaseDecoder mDecoder;
    private Surface mSurface;

    public RenderTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setDecoder(BaseDecoder decoder) {
        mDecoder = decoder;
        if (decoder != null && mSurface != null) {
            decoder.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        setDecoder(mDecoder);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    // detached (e.g. moved to another container): the texture is released, a new one comes on attach
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mDecoder != null) {
            mDecoder.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
