// Stand-in for Minecraft's entity damage packet (class_8143): the damaged entity, the cause and the
// direct source.
package net.minecraft;

public record class_8143(int comp_1267, int comp_1269, int comp_1270) {
}
