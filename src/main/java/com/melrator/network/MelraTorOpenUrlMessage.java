/*
 * Carries one URL string to the client as length-prefixed UTF-8. The no-arg constructor lets the
 * receiver build the message before calling fromBytes.
 */
package com.melrator.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class MelraTorOpenUrlMessage implements IMessage {

    public String url;

    public MelraTorOpenUrlMessage() {
    }

    public MelraTorOpenUrlMessage(String url) {
        this.url = url;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Lê tudo como UTF-8 (pode ter acento)
        this.url = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Null is sent as the empty string, so the receiver never gets null.
        ByteBufUtils.writeUTF8String(buf, this.url != null ? this.url : "");
    }
}
