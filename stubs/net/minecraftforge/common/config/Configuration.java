// Stand-in for Forge's config file (net.minecraftforge.common.config.Configuration): only what the mod and the host use.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The .cfg text layout: a "name {" ... "}" block per category (dotted names written as they are), one
 * "T:key=value" line per property (T = B, S, I, ...), and "#" comment lines, a property's above it and a
 * category's above its block. The value is everything after the first '=' on its line, kept exactly.
 */
public class Configuration {

    private static final class Category {
        String comment;
        final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    }

    private final File file;
    private final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file when it exists. Comment lines directly above a category or property are kept as its comment. */
    public void load() {
        categories.clear();
        changed = false;
        if (!file.isFile()) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }

        Deque<String> open = new ArrayDeque<String>();
        List<String> pendingComment = new ArrayList<String>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (i == 0 && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            String trimmed = line.trim();

            if (trimmed.isEmpty()) {
                pendingComment.clear();
            } else if (trimmed.startsWith("#")) {
                String text = trimmed.substring(1);
                pendingComment.add(text.startsWith(" ") ? text.substring(1) : text);
            } else if (trimmed.indexOf('=') >= 0) {
                if (!open.isEmpty()) {
                    int eq = line.indexOf('=');
                    String left = line.substring(0, eq).trim();
                    char type = 'S';
                    if (left.length() >= 2 && left.charAt(1) == ':') {
                        type = left.charAt(0);
                        left = left.substring(2).trim();
                    }
                    Property property = new Property(unquote(left), line.substring(eq + 1), type);
                    property.comment = joinComment(pendingComment);
                    category(open.peek()).properties.put(property.name, property);
                }
                pendingComment.clear();
            } else if (trimmed.endsWith("{")) {
                String name = unquote(trimmed.substring(0, trimmed.length() - 1).trim());
                String fullName = open.isEmpty() ? name : open.peek() + "." + name;
                open.push(fullName);
                Category category = category(fullName);
                if (!pendingComment.isEmpty()) {
                    category.comment = joinComment(pendingComment);
                }
                pendingComment.clear();
            } else if (trimmed.equals("}")) {
                if (!open.isEmpty()) {
                    open.pop();
                }
                pendingComment.clear();
            } else {
                pendingComment.clear();
            }
        }
    }

    /** The stored boolean property, or a new one holding the default (which marks the configuration changed). */
    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, Boolean.toString(defaultValue), 'B');
    }

    /** The stored string property, or a new one holding the default (which marks the configuration changed). */
    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, 'S');
    }

    private Property get(String categoryName, String key, String defaultValue, char type) {
        Category category = category(categoryName);
        Property property = category.properties.get(key);
        if (property == null) {
            property = new Property(key, defaultValue, type);
            category.properties.put(key, property);
            changed = true;
        } else {
            property.type = type;
        }
        return property;
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category).comment = comment;
    }

    public boolean hasChanged() {
        return changed;
    }

    /** Writes every category (in the order first seen) to the file, creating its folders. */
    public void save() {
        StringBuilder out = new StringBuilder();
        out.append("# Configuration file\n\n");
        for (Map.Entry<String, Category> entry : categories.entrySet()) {
            Category category = entry.getValue();
            appendComment(out, "", category.comment);
            // Every category, nested ones included, is written as its own block under its full
            // dotted name. Forge writes child categories inside their parent's block instead.
            out.append(entry.getKey()).append(" {\n");
            boolean first = true;
            for (Property property : category.properties.values()) {
                if (!first && property.comment != null) {
                    out.append('\n');
                }
                appendComment(out, "    ", property.comment);
                out.append("    ").append(property.type).append(':').append(property.name)
                        .append('=').append(property.value == null ? "" : property.value).append('\n');
                first = false;
            }
            out.append("}\n\n");
        }

        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            try {
                writer.write(out.toString());
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
        changed = false;
    }

    private Category category(String name) {
        Category category = categories.get(name);
        if (category == null) {
            category = new Category();
            categories.put(name, category);
        }
        return category;
    }

    private static void appendComment(StringBuilder out, String indent, String comment) {
        if (comment == null) {
            return;
        }
        for (String line : comment.split("\r?\n", -1)) {
            out.append(indent).append("# ").append(line).append('\n');
        }
    }

    private static String joinComment(List<String> lines) {
        if (lines.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(lines.get(i));
        }
        return sb.toString();
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }
}
