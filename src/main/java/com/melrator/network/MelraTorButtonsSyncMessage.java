package com.melrator.network;

import com.melrator.config.MelraTorButtonsConfig;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Server-to-client snapshot of the button config. Field order in fromBytes and toBytes must stay
 * identical.
 */
public class MelraTorButtonsSyncMessage implements IMessage {

    public boolean rightEnabled;

    public boolean discordEnabled;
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
     * Copies the current static server config values. Strings may be null here, and toBytes
     * handles that.
     */
    public static MelraTorButtonsSyncMessage createFromServerConfig() {
        MelraTorButtonsSyncMessage msg = new MelraTorButtonsSyncMessage();

        msg.rightEnabled = MelraTorButtonsConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1;

        msg.discordEnabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1;
        msg.discordUrl = MelraTorButtonsConfig.RN_MELRATOR_BTN_DISCORD_URL__v1a1;

        msg.siteEnabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1;
        msg.siteUrl = MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_URL__v1a1;

        msg.generic1Enabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1;
        msg.generic1Command = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1;

        msg.generic2Enabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1;
        msg.generic2Command = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1;

        msg.generic3Enabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1;
        msg.generic3Command = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1;

        msg.generic4Enabled = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1;
        msg.generic4Command = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1;

        return msg;
    }

    /**
     * Read order mirrors toBytes; for each button, a boolean flag comes before its string.
     */
    public void fromBytes(ByteBuf buf) {
        this.rightEnabled = buf.readBoolean();

        this.discordEnabled = buf.readBoolean();
        // Null strings were sent as "", so the client receives empty strings, never null.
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

    /**
     * Every null string is written as "" to keep the stream aligned.
     */
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.rightEnabled);

        buf.writeBoolean(this.discordEnabled);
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
