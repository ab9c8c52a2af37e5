/*
 * The named host configurations that an environment switch offers, with the one chosen, kept in
 * the app's SharedPreferences. The first entry is the build's own, chosen until another is saved.
 */
package com.torritor.fx.sdk.core.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.torritor.sy.sdk.yw.BuildConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shared file is "fx_debug_config", and key keeps each instance's choice apart, for example
 * fx_sdk_config and fx_platform_config.
 */
public class DebugConfig {
    private final SharedPreferences preferences;
    private final String key;
    private final List<Config> configs = new ArrayList<>();

    public DebugConfig(Context context, String key, Map<String, String> defaults, Map<String, Map<String, String>> configs) {
        this.preferences = context.getSharedPreferences("fx_debug_config", Context.MODE_PRIVATE);
        this.key = key;
        // Index 0 always holds the defaults under the DEFAULT_CONFIG name, and the other entries
        // follow in their map's iteration order, which a LinkedHashMap keeps as insertion order.
        this.configs.add(new Config(BuildConfig.DEFAULT_CONFIG, defaults));
        for (Map.Entry<String, Map<String, String>> entry : configs.entrySet()) {
            this.configs.add(new Config(entry.getKey(), entry.getValue()));
        }
    }

    public List<Config> getDebugConfigSet() {
        return configs;
    }

    public Config getConfig() {
        // With nothing saved, name is null, equals(null) is false for every entry, and index 0 is
        // returned. A saved name that is no longer listed also falls back to index 0.
        String name = preferences.getString(key, null);
        for (Config config : configs) {
            // If two entries share a name, the first in the list wins.
            if (config.getConfig().equals(name)) {
                return config;
            }
        }
        return configs.get(0);
    }

    public void setConfig(String name) {
        // A name that is not in the list is stored as given, and getConfig then falls back to
        // index 0.
        preferences.edit().putString(key, name).commit();
    }

    public static class Config {
        private final String name;
        private final Map<String, String> hosts;

        Config(String name, Map<String, String> hosts) {
            this.name = name;
            this.hosts = hosts;
        }

        /**
         * Returns the entry's name, the same string toString gives, so a list of entries shows
         * each one by name.
         */
        public String getConfig() {
            return name;
        }

        public Map<String, String> getHosts() {
            return hosts;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
