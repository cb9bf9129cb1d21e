// Stand-in for Minecraft's font renderer (net.minecraft.client.gui.FontRenderer): only what the mod, the JRMCore stand-in and the host use.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontRenderer {

    /** Fixed width of every character here. */
    private static final int CHAR_WIDTH = 6;

    /** Host: every string drawn, in order; the host reads and clears it. */
    public final List<String> drawn = Collections.synchronizedList(new ArrayList<String>());
    /** Host: the colour of each string in drawn, at the same index. */
    public final List<Integer> drawnColors = Collections.synchronizedList(new ArrayList<Integer>());

    /** Line height. */
    public int field_78288_b = 9;

    /** Draws a string with a shadow: here it is recorded in drawn. */
    public void func_78261_a(String text, int x, int y, int color) {
        drawn.add(text);
        drawnColors.add(color);
    }

    /** Width of a string: 6 per character, a colour code (§ and the character after it) not counted. */
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00A7') {
                i++;
                continue;
            }
            count++;
        }
        // Fixed width here; real glyph widths vary.
        return count * CHAR_WIDTH;
    }

    /**
     * Wraps a text to a width at word boundaries (spaces); a single word wider than the width stays on a line
     * of its own. A text without words gives no lines.
     */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        if (text == null) {
            return lines;
        }
        StringBuilder line = null;
        // Too-wide words stay whole here; the real renderer splits them.
        for (String word : text.split(" ")) {
            if (word.isEmpty()) {
                continue;
            }
            if (line == null) {
                line = new StringBuilder(word);
            } else if (func_78256_a(line + " " + word) <= width) {
                line.append(' ').append(word);
            } else {
                lines.add(line.toString());
                line = new StringBuilder(word);
            }
        }
        if (line != null) {
            lines.add(line.toString());
        }
        return lines;
    }
}
