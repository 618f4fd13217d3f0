/*
 * Lists what a player can be doing, each constant carrying a lowercase id that becomes the suffix
 * of its translation key. byOrdinal turns a number back into a constant, and fromMenuType picks a
 * constant for an open container menu. Neither lookup ever throws: unknown input falls back to
 * NONE or IN_CONTAINER.
 */
package com.evdetec.occupied;

import net.minecraft.world.inventory.MenuType;

/**
 * What a player is engaged with.
 */
public enum Activity {
    NONE("none"),
    TYPING("typing"),
    IN_INVENTORY("in_inventory"),
    IN_CONTAINER("in_container"),
    TRADING("trading"),
    CRAFTING("crafting"),
    ANVIL("anvil"),
    SMITHING("smithing"),
    GRINDSTONE("grindstone"),
    LOOM("loom"),
    CARTOGRAPHY("cartography"),
    STONECUTTER("stonecutter"),
    ENCHANTING("enchanting"),
    BREWING("brewing"),
    FURNACE("furnace"),
    BLAST_FURNACE("blast_furnace"),
    SMOKER("smoker"),
    BEACON("beacon"),
    IN_MENU("in_menu"),
    SLEEPING("sleeping");

    /**
     * values() builds a fresh array on every call, so it is taken once here and reused by each
     * lookup.
     */
    private static final Activity[] BY_ORDINAL = values();

    private final String id;

    Activity(String id) {
        this.id = id;
    }

    /**
     * BLAST_FURNACE, for example, yields "occupied.activity.blast_furnace".
     */
    public String translationKey() {
        return "occupied.activity." + id;
    }

    /**
     * There are 20 constants, so 19 gives SLEEPING, while 20 or -1 give NONE instead of throwing.
     */
    public static Activity byOrdinal(int ordinal) {
        return ordinal >= 0 && ordinal < BY_ORDINAL.length ? BY_ORDINAL[ordinal] : NONE;
    }

    /**
     * Maps a container menu to an activity, picking something that reads well for the
     * block it represents. Anything unrecognised falls back to a generic container.
     */
    public static Activity fromMenuType(MenuType<?> type) {
        // Menu types are compared by reference against the shared MenuType constants. NONE,
        // TYPING, IN_INVENTORY, IN_MENU and SLEEPING are never returned from here.
        if (type == MenuType.MERCHANT) {
            return TRADING;
        }
        if (type == MenuType.CRAFTING) {
            return CRAFTING;
        }
        if (type == MenuType.ANVIL) {
            return ANVIL;
        }
        if (type == MenuType.SMITHING) {
            return SMITHING;
        }
        if (type == MenuType.GRINDSTONE) {
            return GRINDSTONE;
        }
        if (type == MenuType.LOOM) {
            return LOOM;
        }
        if (type == MenuType.CARTOGRAPHY_TABLE) {
            return CARTOGRAPHY;
        }
        if (type == MenuType.STONECUTTER) {
            return STONECUTTER;
        }
        if (type == MenuType.ENCHANTMENT) {
            return ENCHANTING;
        }
        if (type == MenuType.BREWING_STAND) {
            return BREWING;
        }
        if (type == MenuType.FURNACE) {
            return FURNACE;
        }
        if (type == MenuType.BLAST_FURNACE) {
            return BLAST_FURNACE;
        }
        if (type == MenuType.SMOKER) {
            return SMOKER;
        }
        if (type == MenuType.BEACON) {
            return BEACON;
        }
        return IN_CONTAINER;
    }
}
