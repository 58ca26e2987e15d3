// Stand-in for Minecraft's KeyBinding (class_304): held state and a count of presses.
package net.minecraft;

public class class_304 {
    private boolean pressed;
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, String category) {
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Whether a press is left, using it up. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void press() {
        timesPressed++;
    }
}
