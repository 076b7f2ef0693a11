// Stand-in for PlaceholderAPI (not the real PlaceholderAPI): replaces each %<identifier>_<rest>% with what
// the hook registered under that identifier returns for <rest>, and leaves it as it was when that is null.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.clip.placeholderapi.external.EZPlaceholderHook;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    private static final Map<String, EZPlaceholderHook> hooks = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        hooks.put(identifier.toLowerCase(), hook);
        return true;
    }

    public static String setPlaceholders(Player player, String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            EZPlaceholderHook hook = hooks.get(m.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(out).toString();
    }
}
