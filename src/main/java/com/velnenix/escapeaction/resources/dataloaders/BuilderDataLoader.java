/*
 * Adapts a ResourceBuilder to the DataLoader contract: each load call runs the builder's build
 * method and returns whatever it produces.
 */
package com.velnenix.escapeaction.resources.dataloaders;

import com.velnenix.escapeaction.resources.builders.ResourceBuilder;

/** @noinspection ALL */
public final class BuilderDataLoader extends DataLoader<Object> {
    public final ResourceBuilder<?> builder;

    public BuilderDataLoader(ResourceBuilder<?> textureBuilder) {
        this.builder = textureBuilder;
    }

    @Override
    public final Object load() {
        return this.builder.build();
    }
}
