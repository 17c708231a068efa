package unnamed;

public final class FeatureConstants {

    public static final boolean enabled = false;

    public static final String keyA = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String keyB = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
}
