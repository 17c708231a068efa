package unnamed;

public class ConfigKeys {

    public static final String KEY_01 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_02 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_03 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_04 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_05 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_06 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_07 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_08 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String KEY_09 = StringDecoder.decode(new byte[]{},new byte[] {});
    public static final String PRD_ID = StringDecoder.decode(new byte[]{},new byte[] {});

    public static final int CONFIG_INT_01 = AppContextProvider.getInstance().getConfig().getConfigInt01();
    public static final String CONFIG_STR_01 = AppContextProvider.getInstance().getConfig().getConfigStr01();
    public static final String CONFIG_STR_02 = AppContextProvider.getInstance().getConfig().getConfigStr02();
    public static final String CONFIG_STR_03 = AppContextProvider.getInstance().getConfig().getConfigStr03();
    public static final String CONFIG_STR_04 = AppContextProvider.getInstance().getConfig().getConfigStr04();
    public static final String CONFIG_STR_05 = AppContextProvider.getInstance().getConfig().getConfigStr05();
    public static final String CONFIG_STR_06 = AppContextProvider.getInstance().getConfig().getConfigStr06();
    public static final String CONFIG_STR_07 = AppContextProvider.getInstance().getConfig().getConfigStr07();
    public static final String CONFIG_STR_08 = AppContextProvider.getInstance().getConfig().getConfigStr08();
    public static final String CONFIG_STR_09 = AppContextProvider.getInstance().getConfig().getConfigStr09();
    public static final String CONFIG_STR_10 = AppContextProvider.getInstance().getConfig().getConfigStr10();
    public static final String CONFIG_STR_11 = AppContextProvider.getInstance().getConfig().getConfigStr11();
    public static final String CONFIG_STR_12 = AppContextProvider.getInstance().getConfig().getConfigStr12();
    public static final String CONFIG_STR_13 = AppContextProvider.getInstance().getConfig().getConfigStr13();
    public static final String CONFIG_STR_14 = AppContextProvider.getInstance().getConfig().getConfigStr14();
    public static final String CONFIG_STR_15 = AppContextProvider.getInstance().getConfig().getConfigStr15();
    public static final String CONFIG_STR_16 = AppContextProvider.getInstance().getConfig().getConfigStr16();
    public static final String CONFIG_STR_17 = AppContextProvider.getInstance().getConfig().getConfigStr17();
    public static final String CONFIG_STR_18 = AppContextProvider.getInstance().getConfig().getConfigStr18();
    public static final String CONFIG_STR_19 = AppContextProvider.getInstance().getConfig().getConfigStr19();
    public static final String CONFIG_STR_20 = AppContextProvider.getInstance().getConfig().getConfigStr20();
    public static final String CONFIG_STR_21 = AppContextProvider.getInstance().getConfig().getConfigStr21();
    public static final String CONFIG_STR_22 = AppContextProvider.getInstance().getConfig().getConfigStr22();
    public static final String CONFIG_STR_23 = AppContextProvider.getInstance().getConfig().getConfigStr23();
    public static final String CONFIG_STR_24 = AppContextProvider.getInstance().getConfig().getConfigStr24();
    public static final String CONFIG_STR_25 = AppContextProvider.getInstance().getConfig().getConfigStr25();
    public static final String CONFIG_STR_26 = AppContextProvider.getInstance().getConfig().getConfigStr26();
    public static final long CONFIG_LONG_01 = AppContextProvider.getInstance().getConfig().getConfigLong01();
    public static final String CONFIG_STR_27 = AppContextProvider.getInstance().getConfig().getConfigStr27();
    public static final String CONFIG_STR_28 = AppContextProvider.getInstance().getConfig().getConfigStr28();
    public static final String CONFIG_STR_29 = AppContextProvider.getInstance().getConfig().getConfigStr29();
    public static final String CONFIG_STR_30 = AppContextProvider.getInstance().getConfig().getConfigStr30();
    public static final String CONFIG_STR_31 = AppContextProvider.getInstance().getConfig().getConfigStr31();
    public static final String CONFIG_STR_32 = AppContextProvider.getInstance().getConfig().getConfigStr32();
    public static final String CONFIG_STR_33 = AppContextProvider.getInstance().getConfig().getConfigStr33();
    public static final int CONFIG_INT_02 = AppContextProvider.getInstance().getConfig().getConfigInt02();
    public static final String CONFIG_STR_34 = AppContextProvider.getInstance().getConfig().getConfigStr34();
    public static final String CONFIG_STR_35 = AppContextProvider.getInstance().getConfig().getConfigStr35();
    public static final String CONFIG_STR_36 = AppContextProvider.getInstance().getConfig().getConfigStr36();
    public static final String CONFIG_STR_37 = AppContextProvider.getInstance().getConfig().getConfigStr37();
    public static final String CONFIG_STR_38 = AppContextProvider.getInstance().getConfig().getConfigStr38();
    public static final String CONFIG_STR_39 = AppContextProvider.getInstance().getConfig().getConfigStr39();
    public static final String CONFIG_STR_40 = AppContextProvider.getInstance().getConfig().getConfigStr40();
    public static final String CONFIG_STR_41 = AppContextProvider.getInstance().getConfig().getConfigStr41();
    public static final String CONFIG_STR_42 = AppContextProvider.getInstance().getConfig().getConfigStr42();
    public static final String CONFIG_STR_43 = AppContextProvider.getInstance().getConfig().getConfigStr43();
    public static final String CONFIG_STR_44 = AppContextProvider.getInstance().getConfig().getConfigStr44();
    public static final String CONFIG_STR_45 = AppContextProvider.getInstance().getConfig().getConfigStr45();
    public static final String CONFIG_STR_46 = AppContextProvider.getInstance().getConfig().getConfigStr46();
    public static final String CONFIG_STR_47 = AppContextProvider.getInstance().getConfig().getConfigStr47();
    public static final String CONFIG_STR_48 = AppContextProvider.getInstance().getConfig().getConfigStr48();
    public static final String CONFIG_STR_49 = AppContextProvider.getInstance().getConfig().getConfigStr49();
    public static final String CONFIG_STR_50 = AppContextProvider.getInstance().getConfig().getConfigStr50();
    public static final String CONFIG_STR_51 = AppContextProvider.getInstance().getConfig().getConfigStr51();
    public static final String CONFIG_STR_52 = AppContextProvider.getInstance().getConfig().getConfigStr52();
    public static final String CONFIG_STR_53 = AppContextProvider.getInstance().getConfig().getConfigStr53();
    public static final String CONFIG_STR_54 = AppContextProvider.getInstance().getConfig().getConfigStr54();
    public static final String CONFIG_STR_55 = AppContextProvider.getInstance().getConfig().getConfigStr55();
    public static final String CONFIG_STR_56 = AppContextProvider.getInstance().getConfig().getConfigStr56();
    public static final int CONFIG_INT_03 = AppContextProvider.getInstance().getConfig().getConfigInt03();
    public static final String CONFIG_STR_57 = AppContextProvider.getInstance().getConfig().getConfigStr57();
    public static final String CONFIG_STR_58 = AppContextProvider.getInstance().getConfig().getConfigStr58();

    public static class DefaultValues {
        public static final String DEFAULT_NAME = AppContextProvider.getInstance().getConfig().getDefaultName();
        public static final int DEFAULT_LIMIT = AppContextProvider.getInstance().getConfig().getDefaultLimit();
    }
}
