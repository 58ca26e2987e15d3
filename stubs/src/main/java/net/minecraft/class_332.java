// Stand-in for Minecraft's DrawContext (class_332): records the texts and heads drawn, in order;
// filled rectangles leave no record.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(text.method_10851());
    }
}
