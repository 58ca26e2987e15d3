// Stand-in for Minecraft's client world (class_638): its players.
package net.minecraft;

import java.util.List;

public class class_638 {
    private final List<class_742> players;

    public class_638(List<class_742> players) {
        this.players = players;
    }

    public List<class_742> method_18456() {
        return players;
    }

    /**
     * Only players are searched; Minecraft's lookup covers every entity.
     */
    public class_1297 method_8469(int id) {
        return players.stream().filter(player -> player.method_5628() == id).findFirst().orElse(null);
    }
}
