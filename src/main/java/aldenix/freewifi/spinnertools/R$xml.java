/*
 * Maps each XML resource name to a distinct int ID. The 11 values run without gaps from 0x7f140000
 * to 0x7f14000a in ascending name order, each one more than the one above.
 */
package aldenix.freewifi.spinnertools;

public final class R$xml {
    public static final int ad_config = 0x7f140000;

    public static final int bd_file_paths = 0x7f140001;

    public static final int file_paths = 0x7f140002;

    public static final int gdt_file_path = 0x7f140003;

    public static final int remote_config = 0x7f140004;

    public static final int standalone_badge = 0x7f140005;

    public static final int standalone_badge_gravity_bottom_end = 0x7f140006;

    public static final int standalone_badge_gravity_bottom_start = 0x7f140007;

    public static final int standalone_badge_gravity_top_start = 0x7f140008;

    public static final int standalone_badge_offset = 0x7f140009;

    /**
     * ttfile_paths holds the last value, 0x7f14000a, which is the base plus 10.
     */
    public static final int ttfile_paths = 0x7f14000a;
}
