/*
 * Carries the color settings from the server's MelraTorTextColorsConfig to clients as nine char
 * codes and five ARGB ints. createFromServerConfig fills a message from the static config fields
 * on the sending side, toBytes writes them, and fromBytes reads them back in the same order on the
 * receiving side. The layout is a fixed 9 × 2 + 5 × 4 = 38 bytes with no length or version prefix,
 * so sender and receiver must use the same field order.
 */
package com.melrator.network;

import com.melrator.config.MelraTorTextColorsConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Mensagem para sincronizar as configurações editáveis de cores (melrator.cfg) do servidor -> cliente.
 */
public class MelraTorTextColorsSyncMessage implements IMessage {

    /**
     * Single-character style codes, each sent as a two-byte char; any char value is carried
     * unchanged.
     */
    public char primaryCode;
    public char secondaryCode;
    public char mutedCode;
    public char accentCode;
    public char successCode;
    public char infoCode;
    public char titleCode;
    public char warnPrefixCode;
    public char warnBodyCode;

    /**
     * Packed ARGB colors as 32-bit ints. For example, 0x80FFFFFF keeps alpha 0x80 in the top byte.
     * That value is negative as a Java int, but it still round-trips through writeInt and readInt.
     */
    public int buttonArgb;
    public int buttonDisabledArgb;
    public int subtabArgb;
    public int subtabActiveArgb;
    public int actionButtonArgb;

    /**
     * Copies the config values as they are at call time, so later config changes need a new
     * message.
     */
    public static MelraTorTextColorsSyncMessage createFromServerConfig() {
        MelraTorTextColorsSyncMessage msg = new MelraTorTextColorsSyncMessage();
        msg.primaryCode = MelraTorTextColorsConfig.TX_PRIMARY_CODE;
        msg.secondaryCode = MelraTorTextColorsConfig.TX_SECONDARY_CODE;
        msg.mutedCode = MelraTorTextColorsConfig.TX_MUTED_CODE;
        msg.accentCode = MelraTorTextColorsConfig.TX_ACCENT_CODE;
        msg.successCode = MelraTorTextColorsConfig.TX_SUCCESS_CODE;
        msg.infoCode = MelraTorTextColorsConfig.TX_INFO_CODE;
        msg.titleCode = MelraTorTextColorsConfig.TX_TITLE_CODE;
        msg.warnPrefixCode = MelraTorTextColorsConfig.TX_WARN_PREFIX_CODE;
        msg.warnBodyCode = MelraTorTextColorsConfig.TX_WARN_BODY_CODE;

        msg.buttonArgb = MelraTorTextColorsConfig.TX_BUTTON_ARGB;
        msg.buttonDisabledArgb = MelraTorTextColorsConfig.TX_BUTTON_DISABLED_ARGB;
        msg.subtabArgb = MelraTorTextColorsConfig.TX_SUBTAB_ARGB;
        msg.subtabActiveArgb = MelraTorTextColorsConfig.TX_SUBTAB_ACTIVE_ARGB;
        msg.actionButtonArgb = MelraTorTextColorsConfig.TX_ACTION_BUTTON_ARGB;
        return msg;
    }

    /**
     * Reads must mirror toBytes exactly. Fields of the same type have the same width, so swapping
     * two reads would quietly put one field's value into another.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.primaryCode = buf.readChar();
        this.secondaryCode = buf.readChar();
        this.mutedCode = buf.readChar();
        this.accentCode = buf.readChar();
        this.successCode = buf.readChar();
        this.infoCode = buf.readChar();
        this.titleCode = buf.readChar();
        this.warnPrefixCode = buf.readChar();
        this.warnBodyCode = buf.readChar();

        this.buttonArgb = buf.readInt();
        this.buttonDisabledArgb = buf.readInt();
        this.subtabArgb = buf.readInt();
        this.subtabActiveArgb = buf.readInt();
        this.actionButtonArgb = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeChar(this.primaryCode);
        buf.writeChar(this.secondaryCode);
        buf.writeChar(this.mutedCode);
        buf.writeChar(this.accentCode);
        buf.writeChar(this.successCode);
        buf.writeChar(this.infoCode);
        buf.writeChar(this.titleCode);
        buf.writeChar(this.warnPrefixCode);
        buf.writeChar(this.warnBodyCode);

        buf.writeInt(this.buttonArgb);
        buf.writeInt(this.buttonDisabledArgb);
        buf.writeInt(this.subtabArgb);
        buf.writeInt(this.subtabActiveArgb);
        buf.writeInt(this.actionButtonArgb);
    }
}
