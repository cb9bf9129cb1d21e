// Stand-in for Forge's config property (net.minecraftforge.common.config.Property): only what the mod and the configuration use.
package net.minecraftforge.common.config;

public class Property {

    /** Written as "# ..." lines above the property. */
    public String comment;

    final String name;
    /** The type letter of its line: B (boolean), S (string), I, ... */
    char type;
    String value;

    Property(String name, String value, char type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getString() {
        return value;
    }

    /** The value when its text is exactly true or false (any case), else the default. */
    public boolean getBoolean(boolean defaultValue) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
