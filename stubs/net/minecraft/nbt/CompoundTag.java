// Game API stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean contains(String key) { return tags.containsKey(key); }

    public Object get(String key) { return tags.get(key); }

    public void put(String key, Object value) { tags.put(key, value); }

    public void putInt(String key, int value) { tags.put(key, value); }

    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }

    public void putBoolean(String key, boolean value) { tags.put(key, value); }

    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean value && value; }

    public void putString(String key, String value) { tags.put(key, value); }

    public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }

    /**
     * Copies only the map, so nested values are shared, where the game copies each tag deeply.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }
}
