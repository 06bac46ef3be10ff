// Stand-in for NeoForge's ModConfigSpec, which cannot be had here: config entries with defaults,
// read from a night-config Config that the host loads from the file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** For the host: every entry takes its value from the loaded file from now on. */
    public void acceptConfig(Config config) {
        for (ConfigValue<?> value : values) {
            value.config = config;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String... comment) {
            // This stub drops comments; NeoForge writes them above the next entry in the file.
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, defaultValue, elementValidator);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> elementValidator;
        private Config config;

        ConfigValue(String path, T defaultValue, Predicate<Object> elementValidator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.elementValidator = elementValidator;
        }

        /** The file's entry, or the default where the file lacks it or holds the wrong type; a list drops the elements its validator refuses. */
        @SuppressWarnings("unchecked")
        public T get() {
            if (config == null) {
                throw new IllegalStateException("Config value " + path + " read before the config is loaded");
            }
            Object raw = config.get(path);
            if (elementValidator != null && raw instanceof List<?> list) {
                return (T) list.stream().filter(elementValidator).toList();
            }
            return defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, null);
        }
    }
}
