/*
 * Snapshots the server's button settings from MelraTorButtonsConfig into one message and
 * serializes them as thirteen values. The first is the right-side flag, followed by an enabled
 * flag and a string for each of the discord, site and four generic buttons. createFromServerConfig
 * builds the message on the sender, and fromBytes rebuilds it on the receiver, reading in exactly
 * the order toBytes writes. Adding or reordering a field therefore means changing both methods
 * together.
 */
package com.melrator.network;

import com.melrator.config.MelraTorButtonsConfig;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class MelraTorButtonsSyncMessage implements IMessage {

    public boolean rightEnabled;

    public boolean discordEnabled;
    /**
     * URL and command strings may be null here but arrive as empty strings after a round trip.
     */
    public String discordUrl;

    public boolean siteEnabled;
    public String siteUrl;

    public boolean generic1Enabled;
    public String generic1Command;

    public boolean generic2Enabled;
    public String generic2Command;

    public boolean generic3Enabled;
    public String generic3Command;

    public boolean generic4Enabled;
    public String generic4Command;

    public MelraTorButtonsSyncMessage() {
    }

    /**
     * Reads the static config at call time, so a later config change needs a new message.
     */
    public static MelraTorButtonsSyncMessage createFromServerConfig() {
        MelraTorButtonsSyncMessage msg = new MelraTorButtonsSyncMessage();

        msg.rightEnabled = MelraTorButtonsConfig.RIGHT_BUTTONS_ENABLED;

        msg.discordEnabled = MelraTorButtonsConfig.BTN_DISCORD_ENABLED;
        msg.discordUrl = MelraTorButtonsConfig.BTN_DISCORD_URL;

        msg.siteEnabled = MelraTorButtonsConfig.BTN_SITE_ENABLED;
        msg.siteUrl = MelraTorButtonsConfig.BTN_SITE_URL;

        msg.generic1Enabled = MelraTorButtonsConfig.BTN_GENERIC_1_ENABLED;
        msg.generic1Command = MelraTorButtonsConfig.BTN_GENERIC_1_COMMAND;

        msg.generic2Enabled = MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED;
        msg.generic2Command = MelraTorButtonsConfig.BTN_GENERIC_2_COMMAND;

        msg.generic3Enabled = MelraTorButtonsConfig.BTN_GENERIC_3_ENABLED;
        msg.generic3Command = MelraTorButtonsConfig.BTN_GENERIC_3_COMMAND;

        msg.generic4Enabled = MelraTorButtonsConfig.BTN_GENERIC_4_ENABLED;
        msg.generic4Command = MelraTorButtonsConfig.BTN_GENERIC_4_COMMAND;

        return msg;
    }

    /**
     * Each boolean takes one byte and each string is length-prefixed UTF-8 through ByteBufUtils,
     * so reading out of order would misread every later field.
     */
    public void fromBytes(ByteBuf buf) {
        this.rightEnabled = buf.readBoolean();

        this.discordEnabled = buf.readBoolean();
        this.discordUrl = ByteBufUtils.readUTF8String(buf);

        this.siteEnabled = buf.readBoolean();
        this.siteUrl = ByteBufUtils.readUTF8String(buf);

        this.generic1Enabled = buf.readBoolean();
        this.generic1Command = ByteBufUtils.readUTF8String(buf);

        this.generic2Enabled = buf.readBoolean();
        this.generic2Command = ByteBufUtils.readUTF8String(buf);

        this.generic3Enabled = buf.readBoolean();
        this.generic3Command = ByteBufUtils.readUTF8String(buf);

        this.generic4Enabled = buf.readBoolean();
        this.generic4Command = ByteBufUtils.readUTF8String(buf);
    }

    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.rightEnabled);

        buf.writeBoolean(this.discordEnabled);
        // Null is replaced by the empty string so that every string slot is always written and the
        // reader stays aligned.
        ByteBufUtils.writeUTF8String(buf, this.discordUrl != null ? this.discordUrl : "");

        buf.writeBoolean(this.siteEnabled);
        ByteBufUtils.writeUTF8String(buf, this.siteUrl != null ? this.siteUrl : "");

        buf.writeBoolean(this.generic1Enabled);
        ByteBufUtils.writeUTF8String(buf, this.generic1Command != null ? this.generic1Command : "");

        buf.writeBoolean(this.generic2Enabled);
        ByteBufUtils.writeUTF8String(buf, this.generic2Command != null ? this.generic2Command : "");

        buf.writeBoolean(this.generic3Enabled);
        ByteBufUtils.writeUTF8String(buf, this.generic3Command != null ? this.generic3Command : "");

        buf.writeBoolean(this.generic4Enabled);
        ByteBufUtils.writeUTF8String(buf, this.generic4Command != null ? this.generic4Command : "");
    }
}
