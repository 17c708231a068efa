package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

public class AdViewFactory {

    // Elapsed-time threshold above which a timing line is printed
    private static final long overTime = 1711959456210L;

    private static boolean isAdDataEmpty(@NonNull NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();

        boolean empty = ((adData.getImageList() == null || adData.getImageList().isEmpty()) && adData.getMediaContent() == null);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return empty;
    }

    public static BidRequest buildPrimaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData, boolean fillDataBefore) {
        long startTime = System.currentTimeMillis();
        // 检查广告数据是否有效
        if (fillDataBefore && adData != null && isAdDataEmpty(adData)) {
            SceneAdViewHolder view = new SceneAdViewHolder(context, viewById);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > overTime) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

        switch (style) {
            case 6:
                PrimaryStyle6View view = new PrimaryStyle6View(context, viewById);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > overTime) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view;
            case 7:
                PrimaryStyle7View view2 = new PrimaryStyle7View(context, viewById);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > overTime) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view2;
            case 8:
                PrimaryStyle8View view3 = new PrimaryStyle8View(context, viewById);
                long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > overTime) {
                    System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view3;
            case 9:
                PrimaryStyle9View view4 = new PrimaryStyle9View(context, viewById);
                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > overTime) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            case 16:
                SceneAdViewHolder view5 = new SceneAdViewHolder(context, viewById);
                long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > overTime) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            case 17:
                PrimaryStyle17View view6 = new PrimaryStyle17View(context, viewById);
                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > overTime) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 18:
                PrimaryStyle18View view7 = new PrimaryStyle18View(context, viewById);
                long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > overTime) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            case 19:
                PrimaryStyle19View view8 = new PrimaryStyle19View(context, viewById);
                long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > overTime) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 20:
                PrimaryStyle20View view9 = new PrimaryStyle20View(context, viewById);
                long duration9 = System.currentTimeMillis() - startTime;
                if (duration9 > overTime) {
                    System.out.println(duration9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 25:
                PrimaryStyle25View view10 = new PrimaryStyle25View(context, viewById);
                long duration10 = System.currentTimeMillis() - startTime;
                if (duration10 > overTime) {
                    System.out.println(duration10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view10;
            case 26:
                PrimaryStyle26View view11 = new PrimaryStyle26View(context, viewById);
                long duration11 = System.currentTimeMillis() - startTime;
                if (duration11 > overTime) {
                    System.out.println(duration11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 33:
                PrimaryStyle33View view12 = new PrimaryStyle33View(context, viewById);
                long duration12 = System.currentTimeMillis() - startTime;
                if (duration12 > overTime) {
                    System.out.println(duration12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view12;
            case 50:
                PrimaryStyle50View view13 = new PrimaryStyle50View(context, viewById);
                long duration13 = System.currentTimeMillis() - startTime;
                if (duration13 > overTime) {
                    System.out.println(duration13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            default:
                DefaultPrimaryView view14 = new DefaultPrimaryView(context, viewById);
                long duration14 = System.currentTimeMillis() - startTime;
                if (duration14 > overTime) {
                    System.out.println(duration14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
        }
    }

    public static AdResult buildSecondaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData, boolean fillDataBefore) {
        long startTime = System.currentTimeMillis();
        if (fillDataBefore && adData != null && isAdDataEmpty(adData)) {
            NoBannerNativeAdView view = new NoBannerNativeAdView(context, viewById);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > overTime) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

        switch (style) {
            case 1:
                SecondaryStyle1View view = new SecondaryStyle1View(context, viewById);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > overTime) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view;
            case 3:
                SecondaryStyle3View view2 = new SecondaryStyle3View(context, viewById);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > overTime) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view2;
            case 4:
                // More than one image gets the multi-image layout, otherwise the style 3 layout
                if (adData != null && adData.getImageList() != null && adData.getImageList().size() > 1) {
                    SecondaryStyle4MultiImageView view3 = new SecondaryStyle4MultiImageView(context, viewById);
                    long duration3 = System.currentTimeMillis() - startTime;
                    if (duration3 > overTime) {
                        System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return view3;
                }
                SecondaryStyle3View view4 = new SecondaryStyle3View(context, viewById);
                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > overTime) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            case 10:
                SecondaryStyle10View view5 = new SecondaryStyle10View(context, viewById);
                long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > overTime) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            case 11:
                SecondaryStyle11View view6 = new SecondaryStyle11View(context, viewById);
                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > overTime) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 13:
                SecondaryStyle13View view7 = new SecondaryStyle13View(context, viewById);
                long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > overTime) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            case 14:
                SecondaryStyle14View view8 = new SecondaryStyle14View(context, viewById);
                long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > overTime) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 15:
                NoBannerNativeAdView view9 = new NoBannerNativeAdView(context, viewById);
                long duration9 = System.currentTimeMillis() - startTime;
                if (duration9 > overTime) {
                    System.out.println(duration9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 21:
                NativeAdBannerView view10 = new NativeAdBannerView(context, viewById, 3);
                long duration10 = System.currentTimeMillis() - startTime;
                if (duration10 > overTime) {
                    System.out.println(duration10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view10;
            case 22:
                NativeAdBannerView view11 = new NativeAdBannerView(context, viewById, 2);
                long duration11 = System.currentTimeMillis() - startTime;
                if (duration11 > overTime) {
                    System.out.println(duration11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 23:
                MarqueeAdView view12 = new MarqueeAdView(context, viewById, 2);
                long duration12 = System.currentTimeMillis() - startTime;
                if (duration12 > overTime) {
                    System.out.println(duration12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view12;
            case 24:
                MarqueeAdView view13 = new MarqueeAdView(context, viewById, 3);
                long duration13 = System.currentTimeMillis() - startTime;
                if (duration13 > overTime) {
                    System.out.println(duration13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            case 34:
                SecondaryStyle34View view14 = new SecondaryStyle34View(context, viewById);
                long duration14 = System.currentTimeMillis() - startTime;
                if (duration14 > overTime) {
                    System.out.println(duration14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
            case 35:
                SecondaryStyle35View view15 = new SecondaryStyle35View(context, viewById);
                long duration15 = System.currentTimeMillis() - startTime;
                if (duration15 > overTime) {
                    System.out.println(duration15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view15;
            case 36:
                SecondaryStyle36View view16 = new SecondaryStyle36View(context, viewById);
                long duration16 = System.currentTimeMillis() - startTime;
                if (duration16 > overTime) {
                    System.out.println(duration16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view16;
            case 37:
                SecondaryStyle37View view17 = new SecondaryStyle37View(context, viewById);
                long duration17 = System.currentTimeMillis() - startTime;
                if (duration17 > overTime) {
                    System.out.println(duration17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view17;
            case 38:
                SecondaryStyle38View view18 = new SecondaryStyle38View(context, viewById);
                long duration18 = System.currentTimeMillis() - startTime;
                if (duration18 > overTime) {
                    System.out.println(duration18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view18;
            case 39:
                SecondaryStyle39View view19 = new SecondaryStyle39View(context, viewById);
                long duration19 = System.currentTimeMillis() - startTime;
                if (duration19 > overTime) {
                    System.out.println(duration19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view19;
            case 40:
                SecondaryStyle40View view20 = new SecondaryStyle40View(context, viewById);
                long duration20 = System.currentTimeMillis() - startTime;
                if (duration20 > overTime) {
                    System.out.println(duration20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view20;
            case 41:
                SecondaryStyle41View view21 = new SecondaryStyle41View(context, viewById);
                long duration21 = System.currentTimeMillis() - startTime;
                if (duration21 > overTime) {
                    System.out.println(duration21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view21;
            case 42:
                SecondaryStyle42View view22 = new SecondaryStyle42View(context, viewById);
                long duration22 = System.currentTimeMillis() - startTime;
                if (duration22 > overTime) {
                    System.out.println(duration22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view22;
            case 43:
                SecondaryStyle43View view23 = new SecondaryStyle43View(context, viewById);
                long duration23 = System.currentTimeMillis() - startTime;
                if (duration23 > overTime) {
                    System.out.println(duration23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view23;
            case 44:
                SecondaryStyle44View view24 = new SecondaryStyle44View(context, viewById);
                long duration24 = System.currentTimeMillis() - startTime;
                if (duration24 > overTime) {
                    System.out.println(duration24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view24;
            case 45:
                SecondaryStyle45View view25 = new SecondaryStyle45View(context, viewById);
                long duration25 = System.currentTimeMillis() - startTime;
                if (duration25 > overTime) {
                    System.out.println(duration25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view25;
            case 46:
                SecondaryStyle46View view26 = new SecondaryStyle46View(context, viewById);
                long duration26 = System.currentTimeMillis() - startTime;
                if (duration26 > overTime) {
                    System.out.println(duration26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view26;
            case 47:
                SecondaryStyle47View view27 = new SecondaryStyle47View(context, viewById);
                long duration27 = System.currentTimeMillis() - startTime;
                if (duration27 > overTime) {
                    System.out.println(duration27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view27;
            case 48:
                SecondaryStyle48View view28 = new SecondaryStyle48View(context, viewById);
                long duration28 = System.currentTimeMillis() - startTime;
                if (duration28 > overTime) {
                    System.out.println(duration28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view28;
            case 49:
                SecondaryStyle49View view29 = new SecondaryStyle49View(context, viewById);
                long duration29 = System.currentTimeMillis() - startTime;
                if (duration29 > overTime) {
                    System.out.println(duration29 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view29;
            case 55:
                SecondaryStyle55View view30 = new SecondaryStyle55View(context, viewById);
                long duration30 = System.currentTimeMillis() - startTime;
                if (duration30 > overTime) {
                    System.out.println(duration30 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view30;
            case 56:
                SecondaryStyle56View view31 = new SecondaryStyle56View(context, viewById);
                long duration31 = System.currentTimeMillis() - startTime;
                if (duration31 > overTime) {
                    System.out.println(duration31 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view31;
            case 57:
                NativeAdStyle29 view32 = new NativeAdStyle29(context, viewById);
                long duration32 = System.currentTimeMillis() - startTime;
                if (duration32 > overTime) {
                    System.out.println(duration32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view32;
            default:
                DefaultSecondaryView view33 = new DefaultSecondaryView(context, viewById);
                long duration33 = System.currentTimeMillis() - startTime;
                if (duration33 > overTime) {
                    System.out.println(duration33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view33;
        }
    }

    public static AdResult createSecondaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();
        AdResult adView = buildSecondaryAdView(style, context, viewById, adData, true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public static BidRequest createPrimaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();

        BidRequest adView = buildPrimaryAdView(style, context, viewById, adData, true);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adView;
    }
}
