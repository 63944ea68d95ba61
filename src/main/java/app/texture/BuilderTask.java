package app.texture;

import io.bidmachine.c1_2;

import builders.TextureBuilder;

/** @noinspection ALL */
public final class BuilderTask extends c1_2 {
    public final TextureBuilder builder;

    public BuilderTask(TextureBuilder textureBuilder) {
        this.builder = textureBuilder;
    }

    @Override
    public final Object k() {
        return this.builder.build();
    }
}
