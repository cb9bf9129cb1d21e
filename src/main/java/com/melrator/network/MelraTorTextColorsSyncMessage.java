package com.melrator.network;

import com.melrator.config.MelraTorTextColorsConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Mensagem para sincronizar as configurações editáveis de cores (melrator.cfg) do servidor -> cliente.
 */
public class MelraTorTextColorsSyncMessage implements IMessage {

    /**
     * The field order here, in fromBytes and in toBytes must match exactly. The payload has no
     * tags or length, so adding, removing or reordering a field means changing all three together,
     * plus the handler's argument list.
     */
    public char rn_primary_code__v1a0;
    public char rn_secondary_code__v1a0;
    public char rn_muted_code__v1a0;
    public char rn_accent_code__v1a0;
    public char rn_success_code__v1a0;
    public char rn_info_code__v1a0;
    public char rn_title_code__v1a0;
    public char rn_warn_prefix_code__v1a0;
    public char rn_warn_body_code__v1a0;

    /**
     * ARGB colors travel as raw 32-bit ints with alpha in the top byte. For example, 0xFF00FF00 is
     * opaque green.
     */
    public int rn_button_argb__v1a0;
    public int rn_button_disabled_argb__v1a0;
    public int rn_subtab_argb__v1a0;
    public int rn_subtab_active_argb__v1a0;
    public int rn_action_button_argb__v1a0;

    /**
     * Snapshots the server's currently loaded config values. A config change made after this call
     * needs a new message to reach clients.
     */
    public static MelraTorTextColorsSyncMessage createFromServerConfig__rn_melrator_v1a0() {
        MelraTorTextColorsSyncMessage msg = new MelraTorTextColorsSyncMessage();
        msg.rn_primary_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_PRIMARY_CODE__v1a0;
        msg.rn_secondary_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SECONDARY_CODE__v1a0;
        msg.rn_muted_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_MUTED_CODE__v1a0;
        msg.rn_accent_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_ACCENT_CODE__v1a0;
        msg.rn_success_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUCCESS_CODE__v1a0;
        msg.rn_info_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_INFO_CODE__v1a0;
        msg.rn_title_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0;
        msg.rn_warn_prefix_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0;
        msg.rn_warn_body_code__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_WARN_BODY_CODE__v1a0;

        msg.rn_button_argb__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_BUTTON_ARGB__v1a0;
        msg.rn_button_disabled_argb__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0;
        msg.rn_subtab_argb__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0;
        msg.rn_subtab_active_argb__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0;
        msg.rn_action_button_argb__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0;
        return msg;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Each char takes two bytes, so nine chars plus five ints make a fixed 38-byte payload (18
        // + 20). Reads must follow the write order exactly, or every later field shifts.
        this.rn_primary_code__v1a0 = buf.readChar();
        this.rn_secondary_code__v1a0 = buf.readChar();
        this.rn_muted_code__v1a0 = buf.readChar();
        this.rn_accent_code__v1a0 = buf.readChar();
        this.rn_success_code__v1a0 = buf.readChar();
        this.rn_info_code__v1a0 = buf.readChar();
        this.rn_title_code__v1a0 = buf.readChar();
        this.rn_warn_prefix_code__v1a0 = buf.readChar();
        this.rn_warn_body_code__v1a0 = buf.readChar();

        // A buffer shorter than 38 bytes makes these reads throw instead of leaving default
        // values.
        this.rn_button_argb__v1a0 = buf.readInt();
        this.rn_button_disabled_argb__v1a0 = buf.readInt();
        this.rn_subtab_argb__v1a0 = buf.readInt();
        this.rn_subtab_active_argb__v1a0 = buf.readInt();
        this.rn_action_button_argb__v1a0 = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Writes 18 bytes of chars, then 20 bytes of ints, in the same order fromBytes reads them.
        buf.writeChar(this.rn_primary_code__v1a0);
        buf.writeChar(this.rn_secondary_code__v1a0);
        buf.writeChar(this.rn_muted_code__v1a0);
        buf.writeChar(this.rn_accent_code__v1a0);
        buf.writeChar(this.rn_success_code__v1a0);
        buf.writeChar(this.rn_info_code__v1a0);
        buf.writeChar(this.rn_title_code__v1a0);
        buf.writeChar(this.rn_warn_prefix_code__v1a0);
        buf.writeChar(this.rn_warn_body_code__v1a0);

        buf.writeInt(this.rn_button_argb__v1a0);
        buf.writeInt(this.rn_button_disabled_argb__v1a0);
        buf.writeInt(this.rn_subtab_argb__v1a0);
        buf.writeInt(this.rn_subtab_active_argb__v1a0);
        buf.writeInt(this.rn_action_button_argb__v1a0);
    }
}
