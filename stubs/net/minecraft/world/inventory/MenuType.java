// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

/**
 * Constants here are bare objects told apart only by identity; Minecraft's are registered types
 * that build menus.
 */
public class MenuType<T> {
    public static final MenuType<?> MERCHANT = new MenuType<>();
    public static final MenuType<?> CRAFTING = new MenuType<>();
    public static final MenuType<?> ANVIL = new MenuType<>();
    public static final MenuType<?> SMITHING = new MenuType<>();
    public static final MenuType<?> GRINDSTONE = new MenuType<>();
    public static final MenuType<?> LOOM = new MenuType<>();
    public static final MenuType<?> CARTOGRAPHY_TABLE = new MenuType<>();
    public static final MenuType<?> STONECUTTER = new MenuType<>();
    public static final MenuType<?> ENCHANTMENT = new MenuType<>();
    public static final MenuType<?> BREWING_STAND = new MenuType<>();
    public static final MenuType<?> FURNACE = new MenuType<>();
    public static final MenuType<?> BLAST_FURNACE = new MenuType<>();
    public static final MenuType<?> SMOKER = new MenuType<>();
    public static final MenuType<?> BEACON = new MenuType<>();
}
