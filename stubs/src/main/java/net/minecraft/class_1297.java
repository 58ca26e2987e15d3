// Stand-in for Minecraft's Entity (class_1297): an id, a name, an offline-style UUID and a place on
// the x axis.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1297 {
    public final String name;
    public final double x;
    private final int id;
    private final UUID uuid;

    public class_1297(int id, String name, double x) {
        this.id = id;
        this.name = name;
        this.x = x;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    /** Squared distance to the other entity. */
    public double method_5858(class_1297 other) {
        return (x - other.x) * (x - other.x);
    }
}
