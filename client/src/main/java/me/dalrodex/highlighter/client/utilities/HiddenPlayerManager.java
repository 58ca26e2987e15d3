/*
 * Decides, for each player UUID, whether that player is hidden and why, and draws a status panel
 * for the hider. getAppliedHideType combines a global force-show flag, the per-server entries from
 * HighlighterClient.getServerEntry(), the configured hider mode and the distance to
 * client.field_1724. isEffectivelyHidden then lets a pending temporary reveal override that
 * result. handleIncomingDamage grants reveals, an END_CLIENT_TICK handler counts them down, and
 * the handler clears them all when the world or the client player is gone. initialize must run
 * once to register the tick and HUD handlers; all state is static and shared with the render
 * mixin.
 */
package me.dalrodex.highlighter.client.utilities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.dalrodex.highlighter.client.HighlighterClient;
import me.dalrodex.highlighter.client.config.ModConfig;
import me.dalrodex.highlighter.client.config.ServerEntry;
import me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7532;
import net.minecraft.class_8143;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class HiddenPlayerManager {
    /**
     * Maps a UUID to the tick callbacks left in its reveal. Only the presence of a key matters to
     * isTemporarilyVisible.
     */
    private static final Map<UUID, Integer> TEMPORARY_REVEALS = new HashMap<>();
    /**
     * A reveal of 100 passes through 99 tick callbacks (99, 98, … 1), and the 100th callback
     * reaches 0 and removes it.
     */
    private static final int DAMAGE_REVEAL_TICKS = 100;
    private static final int HUD_HEAD_PREVIEW_LIMIT = 5;
    private static final int HUD_HEAD_SIZE = 14;
    private static final double DEFAULT_NEARBY_HIDDEN_RANGE = 32.0D;

    /**
     * A second registration would decrement reveals twice per tick and draw the panel twice.
     */
    private static boolean initialized = false;
    /**
     * While true, both getActiveHiderType and getAppliedHideType report FORCED_VISIBLE for any
     * non-null UUID, so nobody is hidden.
     */
    private static boolean forceShowAllPlayers = false;

    private HiddenPlayerManager() {
    }

    /**
     * Later calls return at the flag check, so repeated calls add no extra handlers.
     */
    public static void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;

        ClientTickEvents.END_CLIENT_TICK.register(HiddenPlayerManager::tickReveals);
        HudRenderCallback.EVENT.register(HiddenPlayerManager::renderHud);
    }

    /**
     * Resets reveals and force-show only; initialized and the registered handlers stay as they
     * are.
     */
    public static void clearTransientState() {
        TEMPORARY_REVEALS.clear();
        forceShowAllPlayers = false;
    }

    public static boolean isHidingEnabled() {
        return HighlighterClient.CONFIG != null && HighlighterClient.CONFIG.isPlayerHiderEnabled();
    }

    public static ModConfig.PlayerHiderMode getConfiguredHiderMode() {
        if (HighlighterClient.CONFIG != null) {
            return HighlighterClient.CONFIG.getPlayerHiderMode();
        }

        return ModConfig.PlayerHiderMode.MANUAL;
    }

    public static int getConfiguredRadius() {
        return HighlighterClient.CONFIG != null ? HighlighterClient.CONFIG.getPlayerHiderRadius() : (int) DEFAULT_NEARBY_HIDDEN_RANGE;
    }

    /**
     * Both per-player lookups return false when there is no server entry or the UUID has no player
     * in it. HIDDEN and IMMUNE are two values of one visibility mode, so a player can be only one
     * of them.
     */
    public static boolean isConfiguredHidden(UUID uuid) {
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry == null) {
            return false;
        }

        HighlightedPlayer player = serverEntry.findPlayer(uuid);
        return player != null && player.getVisibilityMode() == HighlightedPlayer.VisibilityMode.HIDDEN;
    }

    public static boolean isHideImmune(UUID uuid) {
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry == null) {
            return false;
        }

        HighlightedPlayer player = serverEntry.findPlayer(uuid);
        return player != null && player.getVisibilityMode() == HighlightedPlayer.VisibilityMode.IMMUNE;
    }

    public static boolean isTemporarilyVisible(UUID uuid) {
        return TEMPORARY_REVEALS.containsKey(uuid);
    }

    /**
     * Gives the global mode, not one player's. Force-show wins first, and a disabled hider gives
     * NONE. This method never returns IMMUNE.
     */
    public static HideType getActiveHiderType() {
        if (forceShowAllPlayers) {
            return HideType.FORCED_VISIBLE;
        }
        if (!isHidingEnabled()) {
            return HideType.NONE;
        }

        // A switch expression over an enum must cover every constant, so any new PlayerHiderMode
        // will fail to compile here until it is mapped.
        return switch (getConfiguredHiderMode()) {
            case MANUAL -> HideType.MANUAL;
            case RADIUS -> HideType.RADIUS;
            case ALL -> HideType.ALL;
        };
    }

    /**
     * Precedence runs from top to bottom: force-show, IMMUNE, HIDDEN, then the configured mode. A
     * HIDDEN entry yields MANUAL even while the hider is disabled, because it is checked before
     * isHidingEnabled.
     */
    public static HideType getAppliedHideType(UUID uuid) {
        if (uuid == null) {
            return HideType.NONE;
        }
        if (forceShowAllPlayers) {
            return HideType.FORCED_VISIBLE;
        }
        if (isHideImmune(uuid)) {
            return HideType.IMMUNE;
        }
        if (isConfiguredHidden(uuid)) {
            return HideType.MANUAL;
        }
        if (!isHidingEnabled()) {
            return HideType.NONE;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return HideType.NONE;
        }
        // This self check guards only the mode branches below. A HIDDEN entry for one's own UUID
        // has already returned above, so callers skip the client player themselves.
        if (uuid.equals(client.field_1724.method_5667())) {
            return HideType.NONE;
        }

        return switch (getConfiguredHiderMode()) {
            // MANUAL hides no one beyond the per-player entries already handled above.
            case MANUAL -> HideType.NONE;
            // A player missing from the world's player list fails the distance check and stays
            // visible.
            case RADIUS -> isWithinConfiguredRadius(uuid, client) ? HideType.RADIUS : HideType.NONE;
            case ALL -> HideType.ALL;
        };
    }

    /**
     * Rendering, counting and previews all use this one test. MANUAL, RADIUS and ALL hide a player
     * only while no reveal is pending for that UUID.
     */
    public static boolean isEffectivelyHidden(UUID uuid) {
        return getAppliedHideType(uuid).hidesPlayer() && !isTemporarilyVisible(uuid);
    }

    public static boolean isForceShowAllPlayers() {
        return forceShowAllPlayers;
    }

    public static boolean toggleForceShowAllPlayers() {
        forceShowAllPlayers = !forceShowAllPlayers;
        return forceShowAllPlayers;
    }

    /**
     * Acts only when comp_1267() matches the method_5628() value of clientPlayer. Then both
     * comp_1270() and comp_1269() are treated as entity ids, so one packet can reveal two players.
     */
    public static void handleIncomingDamage(class_8143 packet, class_638 world, class_746 clientPlayer) {
        if (world == null || clientPlayer == null || packet.comp_1267() != clientPlayer.method_5628()) {
            return;
        }

        revealSource(packet.comp_1270(), world);
        revealSource(packet.comp_1269(), world);
    }

    private static void revealSource(int sourceEntityId, class_638 world) {
        if (sourceEntityId <= 0) {
            return;
        }

        class_1297 sourceEntity = world.method_8469(sourceEntityId);
        if (!(sourceEntity instanceof class_1657 playerEntity)) {
            return;
        }

        UUID playerUuid = playerEntity.method_5667();
        // Only players whose applied type hides them get a reveal. An already revealed player
        // still passes this check, so its timer is refreshed.
        if (!getAppliedHideType(playerUuid).hidesPlayer()) {
            return;
        }

        // Merging with Math::max resets the timer on a repeat hit but never shortens a longer one;
        // an entry at 40 goes back to 100.
        TEMPORARY_REVEALS.merge(playerUuid, DAMAGE_REVEAL_TICKS, Math::max);
    }

    private static void tickReveals(class_310 client) {
        // Without a world or a client player, every reveal is dropped at once instead of counting
        // down.
        if (client.field_1687 == null || client.field_1724 == null) {
            TEMPORARY_REVEALS.clear();
            return;
        }

        Iterator<Map.Entry<UUID, Integer>> iterator = TEMPORARY_REVEALS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            // The value is decremented before the test, so an entry at 1 becomes 0 and is removed
            // through the iterator, which avoids a ConcurrentModificationException.
            int remainingTicks = entry.getValue() - 1;
            if (remainingTicks <= 0) {
                iterator.remove();
                continue;
            }

            entry.setValue(remainingTicks);
        }
    }

    private static void renderHud(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Besides the null checks, the panel is skipped while field_1690.field_1842 is true and is
        // drawn only while field_1907.method_1434() returns true.
        if (client == null || client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        if (!client.field_1690.field_1907.method_1434()) {
            return;
        }

        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry == null || !serverEntry.isEnabled() || !isHidingEnabled()) {
            return;
        }

        // Hiding is enabled at this point, so this is MANUAL, RADIUS, ALL or FORCED_VISIBLE. NONE
        // and IMMUNE appear in the switches only because switch expressions must be exhaustive.
        HideType activeType = getActiveHiderType();
        // Counts HIDDEN entries in the server list, including players who are not in the world.
        int configuredHiddenPlayers = countConfiguredHiddenPlayers(serverEntry.getPlayers());
        int hiddenPlayers = switch (activeType) {
            case NONE, MANUAL, IMMUNE -> configuredHiddenPlayers;
            // Counts only world players for whom isEffectivelyHidden holds, so revealed players
            // drop out of the count.
            case RADIUS, ALL -> countEffectivelyHiddenPlayers(client.field_1687.method_18456(), client.field_1724);
            case FORCED_VISIBLE -> 0;
        };
        boolean shouldRenderForManualMode = activeType == HideType.MANUAL && configuredHiddenPlayers > 0;
        boolean shouldRenderForGlobalMode = activeType == HideType.RADIUS || activeType == HideType.ALL;
        boolean shouldRenderForOverride = activeType == HideType.FORCED_VISIBLE;
        // In MANUAL mode with no HIDDEN entries, the panel shows only while some reveal is
        // pending.
        if (!shouldRenderForManualMode && !shouldRenderForGlobalMode && !shouldRenderForOverride && TEMPORARY_REVEALS.isEmpty()) {
            return;
        }

        // Example: with 8 effectively hidden world players and 5 previews, the label reads "+3".
        // If one of the nearest 5 has no method_2871 entry, there are 4 previews and the label
        // reads "+4".
        List<class_640> previewEntries = collectHiddenPreviewEntries(client);
        int onlineHiddenPlayers = countEffectivelyHiddenPlayers(client.field_1687.method_18456(), client.field_1724);
        int overflowHiddenPlayers = Math.max(0, onlineHiddenPlayers - previewEntries.size());
        // The suffix is "revealing" while any player's reveal is pending, not only a hidden
        // player's.
        String revealState = TEMPORARY_REVEALS.isEmpty() ? "active" : "revealing";
        class_2561 statusText = class_2561.method_43469("gui.highlighter.hider_hud.status", class_2561.method_43471("gui.highlighter.hider_hud.status." + revealState));
        class_2561 typeText = class_2561.method_43469("gui.highlighter.hider_hud.type", activeType.asText());
        class_2561 hiddenCountText = class_2561.method_43469("gui.highlighter.hider_hud.hidden_count", hiddenPlayers);
        // Outside RADIUS mode, method_43473() takes the radius text's place, and that value still
        // goes into the width calculation.
        class_2561 radiusText = activeType == HideType.RADIUS
            ? class_2561.method_43469("gui.highlighter.hider_hud.radius", getConfiguredRadius())
            : class_2561.method_43473();
        class_2561 moreHiddenText = overflowHiddenPlayers > 0
                ? class_2561.method_43470("+" + overflowHiddenPlayers)
            : class_2561.method_43473();

        int x = 8;
        int y = 8;
        int padding = 8;
        int lineHeight = client.field_1772.field_2000 + 3;

        int textWidth = Math.max(client.field_1772.method_27525(statusText), client.field_1772.method_27525(typeText));
        textWidth = Math.max(textWidth, client.field_1772.method_27525(radiusText));
        // Heads are 14 px wide with 2 px gaps, so n heads span n*16-2; five heads take 78 px. The
        // "+N" label adds its width plus 8, which covers the 6 px gap before it and 2 px after it.
        int headRowWidth = previewEntries.isEmpty()
            ? 0
            : previewEntries.size() * (HUD_HEAD_SIZE + 2) - 2 + (overflowHiddenPlayers > 0 ? client.field_1772.method_27525(moreHiddenText) + 8 : 0);
        int width = Math.max(client.field_1772.method_27525(hiddenCountText), textWidth);
        width = Math.max(width, headRowWidth) + padding * 2;
        int textLines = activeType == HideType.RADIUS ? 4 : 3;
        // Example: with a lineHeight of 12 in RADIUS mode with heads shown, the height is 16 + 48
        // + 22 = 86. The 22 is the 14 px head row plus 8.
        int height = padding * 2 + lineHeight * textLines + (previewEntries.isEmpty() ? 0 : HUD_HEAD_SIZE + 8);

        int accentColor = switch (activeType) {
            case NONE, IMMUNE -> 0xFF9AA5B1;
            case MANUAL -> 0xFFF08A5D;
            case RADIUS -> 0xFF78C2AD;
            case ALL -> 0xFFE15A97;
            case FORCED_VISIBLE -> 0xFF6FA8FF;
        };

        // Draws the panel first, then a 3 px accent strip along its left edge, then a 1 px
        // separator at a fixed offset of 27 from the top, inset 8 px on each side.
        context.method_25294(x, y, x + width, y + height, 0xA0141820);
        context.method_25294(x, y, x + 3, y + height, accentColor);
        context.method_25294(x + 8, y + 27, x + width - 8, y + 28, 0x35FFFFFF);

        // The rows are count, type, radius (only in RADIUS mode) and status, so the status row
        // index moves from 2 to 3.
        context.method_27535(client.field_1772, hiddenCountText, x + padding, y + padding, 0xFFFFFFFF);
        context.method_27535(client.field_1772, typeText, x + padding, y + padding + lineHeight, 0xFFD9E2EC);
        if (activeType == HideType.RADIUS) {
            context.method_27535(client.field_1772, radiusText, x + padding, y + padding + lineHeight * 2, 0xFFBCCCDC);
            context.method_27535(client.field_1772, statusText, x + padding, y + padding + lineHeight * 3, 0xFFBCCCDC);
        } else {
            context.method_27535(client.field_1772, statusText, x + padding, y + padding + lineHeight * 2, 0xFFBCCCDC);
        }

        if (!previewEntries.isEmpty()) {
            // The head row starts 4 px below the last text line, inside the 22 px that the height
            // reserves for it.
            int headsY = y + padding + lineHeight * textLines + 4;
            int headX = x + padding;
            for (class_640 entry : previewEntries) {
                class_7532.method_52722(context, entry.method_52810(), headX, headsY, HUD_HEAD_SIZE);
                headX += HUD_HEAD_SIZE + 2;
            }

            if (overflowHiddenPlayers > 0) {
                // After the loop, headX is 16 px past the last head's start, so the label sits 6
                // px after that head and 3 px lower.
                context.method_27535(client.field_1772, moreHiddenText, headX + 4, headsY + 3, 0xFFFFFFFF);
            }
        }
    }

    private static int countConfiguredHiddenPlayers(Iterable<HighlightedPlayer> players) {
        int count = 0;
        for (HighlightedPlayer player : players) {
            if (player.getVisibilityMode() == HighlightedPlayer.VisibilityMode.HIDDEN) {
                count++;
            }
        }
        return count;
    }

    /**
     * Skips clientPlayer by UUID, then applies isEffectivelyHidden to every other player.
     */
    private static int countEffectivelyHiddenPlayers(Iterable<? extends class_1657> players, class_1657 clientPlayer) {
        int count = 0;
        for (class_1657 player : players) {
            if (player.method_5667().equals(clientPlayer.method_5667())) {
                continue;
            }
            if (isEffectivelyHidden(player.method_5667())) {
                count++;
            }
        }
        return count;
    }

    private static double getNearbyRange() {
        if (getConfiguredHiderMode() == ModConfig.PlayerHiderMode.RADIUS) {
            return getConfiguredRadius();
        }
        return DEFAULT_NEARBY_HIDDEN_RANGE;
    }

    /**
     * Compares method_5858 against the squared radius; at a radius of 32 the bound is 1024.
     */
    private static boolean isWithinConfiguredRadius(UUID uuid, class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return false;
        }

        class_1657 targetPlayer = getWorldPlayer(client, uuid);
        if (targetPlayer == null) {
            return false;
        }

        double radius = getConfiguredRadius();
        return targetPlayer.method_5858(client.field_1724) <= (radius * radius);
    }

    /**
     * An empty result means no heads are drawn, and the overflow equals the whole hidden count.
     */
    private static List<class_640> collectHiddenPreviewEntries(class_310 client) {
        List<class_640> entries = new ArrayList<>();
        if (client.field_1687 == null || client.field_1724 == null || client.method_1562() == null) {
            return entries;
        }

        // Players are sorted ascending by method_5858 to the client player and cut to 5 before the
        // class_640 lookup. A player without an entry therefore leaves a gap instead of pulling in
        // the sixth.
        client.field_1687.method_18456().stream()
            .filter(player -> !player.method_5667().equals(client.field_1724.method_5667()))
            .filter(player -> isEffectivelyHidden(player.method_5667()))
            .sorted(Comparator.comparingDouble(player -> player.method_5858(client.field_1724)))
            .limit(HUD_HEAD_PREVIEW_LIMIT)
            .forEach(player -> {
                class_640 entry = client.method_1562().method_2871(player.method_5667());
                if (entry != null) {
                    entries.add(entry);
                }
            });

        return entries;
    }

    /**
     * A linear scan by UUID that returns null when the world is missing or no player matches.
     */
    private static class_1657 getWorldPlayer(class_310 client, UUID uuid) {
        if (client.field_1687 == null) {
            return null;
        }

        for (class_1657 player : client.field_1687.method_18456()) {
            if (uuid.equals(player.method_5667())) {
                return player;
            }
        }

        return null;
    }

    /**
     * NONE, FORCED_VISIBLE and IMMUNE all leave a player visible. asText appends the suffix to
     * "gui.highlighter.hiding.type.", so RADIUS gives "...hiding.type.radius".
     */
    @Environment(EnvType.CLIENT)
    public enum HideType {
        NONE("none"),
        MANUAL("manual"),
        RADIUS("radius"),
        ALL("all"),
        FORCED_VISIBLE("forced_visible"),
        IMMUNE("immune");

        private final String translationSuffix;

        HideType(String translationSuffix) {
            this.translationSuffix = translationSuffix;
        }

        public boolean hidesPlayer() {
            return this == MANUAL || this == RADIUS || this == ALL;
        }

        public class_2561 asText() {
            return class_2561.method_43471("gui.highlighter.hiding.type." + translationSuffix);
        }
    }
}
