/*
 * Wraps one player's activity state as a custom network payload: a player UUID plus an
 * ActivityState, serialized by CODEC and tagged with TYPE, which type() returns.
 */
package com.evdetec.occupied.net;

import com.evdetec.occupied.Activity;
import com.evdetec.occupied.ActivityState;
import com.evdetec.occupied.Occupied;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ActivityUpdatePayload(UUID player, ActivityState state) implements CustomPacketPayload {

  public static final Type<ActivityUpdatePayload> TYPE =
      new Type<>(Occupied.id("activity_update"));

  public static final StreamCodec<RegistryFriendlyByteBuf, ActivityUpdatePayload> CODEC = StreamCodec.of(
      (buf, pl) -> {
        buf.writeUUID(pl.player);
        // The activity is sent as its enum ordinal, so both ends need the same Activity constant
        // order, and the reader must take UUID, varint and boolean in the order written here.
        buf.writeVarInt(pl.state.activity().ordinal());
        buf.writeBoolean(pl.state.idle());
      },
      buf -> new ActivityUpdatePayload(
          buf.readUUID(),
          new ActivityState(Activity.byOrdinal(buf.readVarInt()), buf.readBoolean())
      )
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
