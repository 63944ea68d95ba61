package app.core.base;

import config.ConfigBase;
import config.ConfigOption;
import config.DefaultConfig;

/**
 * Subclasses must supply a timestamp; the loader and config have defaults.
 */
public abstract class BaseProvider {
    public abstract Long getTimestamp();

    /**
     * No loader by default, so callers must handle null.
     */
    public ConfigBase getLoader() {
        return null;
    }

    public ConfigOption getConfig() {
        // Only touches the companion; the result is the shared default
        ConfigOption.Companion.getClass();
        return DefaultConfig.INSTANCE;
    }
}
