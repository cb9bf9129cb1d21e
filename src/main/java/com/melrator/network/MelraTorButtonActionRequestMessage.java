/*
 * Carries one button id from client to server as a single int, and fromBytes reads exactly what
 * toBytes writes.
 */
package com.melrator.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class MelraTorButtonActionRequestMessage implements IMessage {

    public int buttonId; // O mesmo ID que está no GUI

    /**
     * The receiver needs the no-arg constructor to build the message before calling fromBytes.
     */
    public MelraTorButtonActionRequestMessage() {}

    public MelraTorButtonActionRequestMessage(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.buttonId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.buttonId);
    }
}
