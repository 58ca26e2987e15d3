// Stand-in for Minecraft's ElementListWidget (class_4265): its scroll amount.
package net.minecraft;

public abstract class class_4265<E> {
    private double scrollAmount;

    public double method_25341() {
        return scrollAmount;
    }

    public void method_25307(double scrollAmount) {
        this.scrollAmount = scrollAmount;
    }
}
