// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    public boolean sleeping;

    public Player(UUID uuid) {
        super(uuid);
    }

    /**
     * A settable flag here; Minecraft derives it from whether a sleeping position is set.
     */
    public boolean isSleeping() {
        return sleeping;
    }
}
