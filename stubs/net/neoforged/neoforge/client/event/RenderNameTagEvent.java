// Stand-in for NeoForge's RenderNameTagEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class RenderNameTagEvent extends Event {
    public static class CanRender extends RenderNameTagEvent {
        private final Entity entity;
        private Component content;

        public CanRender(Entity entity, Component content) {
            this.entity = entity;
            this.content = content;
        }

        public Entity getEntity() {
            return entity;
        }

        public Component getContent() {
            return content;
        }

        public void setContent(Component content) {
            this.content = content;
        }
    }
}
