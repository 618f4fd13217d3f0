/*
 * Wraps a bare ActivityState, with no player UUID, as its own custom payload type, using the same
 * varint-ordinal and idle-flag layout.
 */
package com.evdetec.occupied.net;

import com.evdetec.occupied.Activity;
import com.evdetec.occupied.ActivityState;
import com.evdetec.occupied.Occupied;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientActivityPayload(ActivityState state) implements CustomPacketPayload {

  public static final Type<ClientActivityPayload> TYPE =
      new Type<>(Occupied.id("client_activity"));

  /**
   * The decoder relies on Java evaluating constructor arguments left to right, so the varint is
   * read before the boolean, matching the writer.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ClientActivityPayload> CODEC = StreamCodec.of(
      (buf, pl) -> {
        buf.writeVarInt(pl.state.activity().ordinal());
        buf.writeBoolean(pl.state.idle());
      },
      buf -> new ClientActivityPayload(
          new ActivityState(Activity.byOrdinal(buf.readVarInt()), buf.readBoolean())
      )
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
