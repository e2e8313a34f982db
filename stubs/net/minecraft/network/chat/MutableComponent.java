// Game API stand-in.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;
import net.minecraft.util.GsonHelper;

// A translatable text: getString() resolves the key through assets/<namespace>/lang/en_us.json.
public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    // Styles only colour rendered text, and nothing renders here.
    public MutableComponent withStyle(ChatFormatting style) { return this; }

    public String getString() {
        String[] parts = key.split("\\.");
        JsonObject language = parts.length < 2 ? null : LANGUAGES.computeIfAbsent(parts[1], namespace -> {
            JsonObject json = GsonHelper.parseResource("assets/" + namespace + "/lang/en_us.json");
            return json == null ? new JsonObject() : json;
        });
        if (language == null || !language.has(key)) return key;
        // String.format throws on a pattern it can't apply to the arguments, where the game falls
        // back to the raw key.
        return String.format(language.get(key).getAsString(), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
