/*
 * Turns an integer style code into a newly constructed ad layout object, in two families: a
 * primary set returned as BidRequest and a secondary set returned as AdResult. Each builder first
 * checks whether the ad carries neither image URLs nor a ready-made view. That check runs only
 * when fillDataBefore is true and adData is non-null, and when it passes a fixed fallback layout
 * is returned whatever the style. Otherwise a switch maps the style to a concrete class built from
 * the Context and the container ViewGroup, and unlisted styles get a default class. The two create
 * methods wrap the builders with fillDataBefore forced to true, and every method times itself
 * against the shared constant overTime.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds only static methods and one constant, so there is no instance state and calls from
 * different threads share nothing but the threshold. Every layout class named here without an
 * import resolves to this same package, apart from NativeAdStyle29.
 */
public class AdViewFactory {

    // Elapsed-time threshold above which a timing line is printed
    private static final long overTime = 1711959456210L;

    /**
     * Returns true only when both sources of content are missing: the image URL list is null or
     * empty, and getAdView() is also null. For example, an empty image list with a non-null ad
     * view gives false, and a single image URL with a null ad view also gives false. The parameter
     * is marked non-null, so both callers test adData != null before calling.
     */
    private static boolean isAdDataEmpty(@NonNull NativeAdData<?> adData) {
        // Start of the wall-clock measurement for this check alone; the callers keep their own,
        // wider measurements.
        long startTime = System.currentTimeMillis();

        // The null test on the list comes first so that isEmpty() is never called on a null list;
        // getImageUrls() is called up to twice, so the check relies on both calls returning the
        // same list.
        boolean empty = ((adData.getImageUrls() == null || adData.getImageUrls().isEmpty()) && adData.getAdView() == null);

        // Elapsed milliseconds from System.currentTimeMillis(), which can jump if the device clock
        // is changed, so this is a rough figure rather than a precise interval.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            // Prints the duration followed by whatever StringDecoder.decode returns for the two
            // byte arrays; this is the only output and does not affect the result.
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The result is computed before the timing step, so printing cannot change what callers
        // receive.
        return empty;
    }

    /**
     * Chooses the primary layout for a style code. With fillDataBefore true and non-null adData
     * whose content is empty, the style is ignored and the fallback is returned. Otherwise the
     * switch decides; a null adData simply skips the emptiness check. Every class returned here
     * must be assignable to BidRequest, so a new case has to use such a type. Example: style 7
     * with non-empty data gives InteractionAdView2, and style 12, which has no case, gives
     * AnimatedAdView.
     */
    public static BidRequest buildPrimaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData, boolean fillDataBefore) {
        // Timing covers the emptiness check and the constructor call together.
        long startTime = System.currentTimeMillis();
        // 检查广告数据是否有效
        if (fillDataBefore && adData != null && isAdDataEmpty(adData)) {
            // The empty-data fallback is SceneAdViewHolder, the same class that style 16 produces,
            // so for this family an empty ad looks like a style 16 ad.
            SceneAdViewHolder view = new SceneAdViewHolder(context, viewById);
            // Each branch repeats the same measure-and-print step before returning, so a new
            // branch should copy it to keep output consistent.
            long duration = System.currentTimeMillis() - startTime;
            if (duration > overTime) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

        // Listed primary codes are 6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33 and 50; any other
        // value, including negative numbers and codes used only by the secondary family, reaches
        // the default branch.
        switch (style) {
            case 6:
                // Style 6 builds NaiveInteractionView, which is a different class from the
                // NativeInteractionView built for style 25.
                NaiveInteractionView view = new NaiveInteractionView(context, viewById);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > overTime) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view;
            case 7:
                // Each case builds a fresh object from the same two arguments; adData is not
                // passed on, so filling the view with ad content happens outside this factory.
                InteractionAdView2 view2 = new InteractionAdView2(context, viewById);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > overTime) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view2;
            case 8:
                NativeInteractionAdViewHolder view3 = new NativeInteractionAdViewHolder(context, viewById);
                long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > overTime) {
                    System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view3;
            case 9:
                NativeInteractionViewHolder view4 = new NativeInteractionViewHolder(context, viewById);
                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > overTime) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            case 16:
                // Style 16 gives the same class as the empty-data fallback, so the two paths
                // cannot be told apart by the returned type.
                SceneAdViewHolder view5 = new SceneAdViewHolder(context, viewById);
                long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > overTime) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            case 17:
                InteractionAdView3 view6 = new InteractionAdView3(context, viewById);
                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > overTime) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 18:
                AdViewHolder view7 = new AdViewHolder(context, viewById);
                long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > overTime) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            case 19:
                NativeAdView3 view8 = new NativeAdView3(context, viewById);
                long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > overTime) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 20:
                BottomButtonNativeAd view9 = new BottomButtonNativeAd(context, viewById);
                long duration9 = System.currentTimeMillis() - startTime;
                if (duration9 > overTime) {
                    System.out.println(duration9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 25:
                // Style 25 builds NativeInteractionView, unlike style 6 above.
                NativeInteractionView view10 = new NativeInteractionView(context, viewById);
                long duration10 = System.currentTimeMillis() - startTime;
                if (duration10 > overTime) {
                    System.out.println(duration10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view10;
            case 26:
                // Style 26 builds SceneCountdownView, which takes the same two constructor
                // arguments as every other primary case.
                SceneCountdownView view11 = new SceneCountdownView(context, viewById);
                long duration11 = System.currentTimeMillis() - startTime;
                if (duration11 > overTime) {
                    System.out.println(duration11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 33:
                InteractionStyle13View view12 = new InteractionStyle13View(context, viewById);
                long duration12 = System.currentTimeMillis() - startTime;
                if (duration12 > overTime) {
                    System.out.println(duration12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view12;
            case 50:
                InteractionAdView view13 = new InteractionAdView(context, viewById);
                long duration13 = System.currentTimeMillis() - startTime;
                if (duration13 > overTime) {
                    System.out.println(duration13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            default:
                // Catch-all for unlisted styles: AnimatedAdView. For example, a secondary code
                // such as 15 passed here ends up as AnimatedAdView rather than AdStyleFifteen.
                AnimatedAdView view14 = new AnimatedAdView(context, viewById);
                long duration14 = System.currentTimeMillis() - startTime;
                if (duration14 > overTime) {
                    System.out.println(duration14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
        }
    }

    /**
     * Secondary counterpart of buildPrimaryAdView with the same order of steps: an optional
     * emptiness check, then a switch on style, then timing. Results must be assignable to
     * AdResult. Unlike the primary builder, one case, style 4, also reads adData inside the
     * switch.
     */
    public static AdResult buildSecondaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData, boolean fillDataBefore) {
        long startTime = System.currentTimeMillis();
        if (fillDataBefore && adData != null && isAdDataEmpty(adData)) {
            // The secondary empty-data fallback is AdStyleFifteen, the same class that style 15
            // yields.
            AdStyleFifteen view = new AdStyleFifteen(context, viewById);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > overTime) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

        // Secondary codes run from 1 to 57 with gaps; unlisted values, such as 2, 12 or the
        // primary-only 6, fall to BasicAdView.
        switch (style) {
            case 1:
                // Style 1 builds NativeAdView with only the Context and the container.
                NativeAdView view = new NativeAdView(context, viewById);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > overTime) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view;
            case 3:
                // Style 3 builds NewsNativeAdView2, which is also the single-image result of style
                // 4.
                NewsNativeAdView2 view2 = new NewsNativeAdView2(context, viewById);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > overTime) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view2;
            case 4:
                // More than one image gets the multi-image layout, otherwise the style 3 layout
                if (adData != null && adData.getImageUrls() != null && adData.getImageUrls().size() > 1) {
                    // Three image URLs give a size of 3, which is greater than 1, so the
                    // multi-image view is chosen. One URL, an empty list or a null list falls
                    // through to NewsNativeAdView2. This null check matters because this branch
                    // can run when adData is null or when fillDataBefore is false. An ad with an
                    // empty list but a non-null ad view also lands here and gets the single-image
                    // layout.
                    SecondaryStyle4MultiImageView view3 = new SecondaryStyle4MultiImageView(context, viewById);
                    long duration3 = System.currentTimeMillis() - startTime;
                    if (duration3 > overTime) {
                        System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return view3;
                }
                // Same class as style 3, so style 4 differs from style 3 only when there are at
                // least two images.
                NewsNativeAdView2 view4 = new NewsNativeAdView2(context, viewById);
                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > overTime) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            case 10:
                // Style 10 builds NativeAdView4.
                NativeAdView4 view5 = new NativeAdView4(context, viewById);
                long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > overTime) {
                    System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            case 11:
                NativeAdViewHolder2 view6 = new NativeAdViewHolder2(context, viewById);
                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > overTime) {
                    System.out.println(duration6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 13:
                NativeAdViewHolder3 view7 = new NativeAdViewHolder3(context, viewById);
                long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > overTime) {
                    System.out.println(duration7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            case 14:
                // Style 14 builds NativeAdStyle8Holder.
                NativeAdStyle8Holder view8 = new NativeAdStyle8Holder(context, viewById);
                long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > overTime) {
                    System.out.println(duration8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 15:
                // Style 15 gives the same class as the empty-data fallback above.
                AdStyleFifteen view9 = new AdStyleFifteen(context, viewById);
                long duration9 = System.currentTimeMillis() - startTime;
                if (duration9 > overTime) {
                    System.out.println(duration9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 21:
                // Styles 21 and 22 share NativeAdBannerView and differ only in the third
                // constructor argument, 3 for style 21 and 2 for style 22.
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
                // Styles 23 and 24 share MarqueeAdView with the argument order reversed relative
                // to the banner pair: 2 for style 23 and 3 for style 24.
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
                // Styles 34 to 49 each map to their own class with no shared constructors among
                // them.
                NewsAdViewHolder view14 = new NewsAdViewHolder(context, viewById);
                long duration14 = System.currentTimeMillis() - startTime;
                if (duration14 > overTime) {
                    System.out.println(duration14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
            case 35:
                AdStyleThirtyFive view15 = new AdStyleThirtyFive(context, viewById);
                long duration15 = System.currentTimeMillis() - startTime;
                if (duration15 > overTime) {
                    System.out.println(duration15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view15;
            case 36:
                AdStyleThirtySix view16 = new AdStyleThirtySix(context, viewById);
                long duration16 = System.currentTimeMillis() - startTime;
                if (duration16 > overTime) {
                    System.out.println(duration16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view16;
            case 37:
                // Style 37 builds NewsSingleImgRender, which takes the same two arguments as its
                // neighbours.
                NewsSingleImgRender view17 = new NewsSingleImgRender(context, viewById);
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
                AdStyleThirtyNine view19 = new AdStyleThirtyNine(context, viewById);
                long duration19 = System.currentTimeMillis() - startTime;
                if (duration19 > overTime) {
                    System.out.println(duration19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view19;
            case 40:
                NativeTemplateAdView view20 = new NativeTemplateAdView(context, viewById);
                long duration20 = System.currentTimeMillis() - startTime;
                if (duration20 > overTime) {
                    System.out.println(duration20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view20;
            case 41:
                NativeAdStyle19View view21 = new NativeAdStyle19View(context, viewById);
                long duration21 = System.currentTimeMillis() - startTime;
                if (duration21 > overTime) {
                    System.out.println(duration21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view21;
            case 42:
                // Styles 42 and 45 build NewsSingleImageView and NewsSingleImageView2
                // respectively, which are two distinct classes.
                NewsSingleImageView view22 = new NewsSingleImageView(context, viewById);
                long duration22 = System.currentTimeMillis() - startTime;
                if (duration22 > overTime) {
                    System.out.println(duration22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view22;
            case 43:
                SingleImageNativeAd view23 = new SingleImageNativeAd(context, viewById);
                long duration23 = System.currentTimeMillis() - startTime;
                if (duration23 > overTime) {
                    System.out.println(duration23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view23;
            case 44:
                NativeAdView2 view24 = new NativeAdView2(context, viewById);
                long duration24 = System.currentTimeMillis() - startTime;
                if (duration24 > overTime) {
                    System.out.println(duration24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view24;
            case 45:
                NewsSingleImageView2 view25 = new NewsSingleImageView2(context, viewById);
                long duration25 = System.currentTimeMillis() - startTime;
                if (duration25 > overTime) {
                    System.out.println(duration25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view25;
            case 46:
                NativeAdStyle24View view26 = new NativeAdStyle24View(context, viewById);
                long duration26 = System.currentTimeMillis() - startTime;
                if (duration26 > overTime) {
                    System.out.println(duration26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view26;
            case 47:
                // Style 47 builds NewsNativeAdView, which is different from the NewsNativeAdView2
                // used by styles 3 and 4.
                NewsNativeAdView view27 = new NewsNativeAdView(context, viewById);
                long duration27 = System.currentTimeMillis() - startTime;
                if (duration27 > overTime) {
                    System.out.println(duration27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view27;
            case 48:
                NewsAdView view28 = new NewsAdView(context, viewById);
                long duration28 = System.currentTimeMillis() - startTime;
                if (duration28 > overTime) {
                    System.out.println(duration28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view28;
            case 49:
                AdStyleFortyNine view29 = new AdStyleFortyNine(context, viewById);
                long duration29 = System.currentTimeMillis() - startTime;
                if (duration29 > overTime) {
                    System.out.println(duration29 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view29;
            case 55:
                // Styles 55, 56 and 57 close the explicit range; 50 to 54 are not listed here and
                // so give BasicAdView.
                AdStyleFiftyFive view30 = new AdStyleFiftyFive(context, viewById);
                long duration30 = System.currentTimeMillis() - startTime;
                if (duration30 > overTime) {
                    System.out.println(duration30 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view30;
            case 56:
                NativeAdViewHolder view31 = new NativeAdViewHolder(context, viewById);
                long duration31 = System.currentTimeMillis() - startTime;
                if (duration31 > overTime) {
                    System.out.println(duration31 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view31;
            case 57:
                // Style 57 is the only layout taken from the imported style package; all others
                // are local to this package.
                NativeAdStyle29 view32 = new NativeAdStyle29(context, viewById);
                long duration32 = System.currentTimeMillis() - startTime;
                if (duration32 > overTime) {
                    System.out.println(duration32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view32;
            default:
                // Catch-all for unlisted secondary styles: BasicAdView.
                BasicAdView view33 = new BasicAdView(context, viewById);
                long duration33 = System.currentTimeMillis() - startTime;
                if (duration33 > overTime) {
                    System.out.println(duration33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view33;
        }
    }

    /**
     * Entry point for secondary layouts that always passes fillDataBefore as true, so with
     * non-null adData the empty-content fallback is active. Its own timing encloses the builder's
     * timing, so one slow call can print two lines, first the builder's and then this one.
     */
    public static AdResult createSecondaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();
        // The builder's result is returned unchanged; this wrapper adds only the outer
        // measurement.
        AdResult adView = buildSecondaryAdView(style, context, viewById, adData, true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Primary twin of createSecondaryAdView: fillDataBefore is fixed at true, so an empty ad with
     * non-null data yields SceneAdViewHolder whatever the style.
     */
    public static BidRequest createPrimaryAdView(int style, Context context, ViewGroup viewById, NativeAdData<?> adData) {
        long startTime = System.currentTimeMillis();

        // Passing null adData here is accepted and leaves the choice entirely to the style switch.
        BidRequest adView = buildPrimaryAdView(style, context, viewById, adData, true);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > overTime) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The result is returned after timing, so the printed figure includes the builder's own
        // measurement and printing.
        return adView;
    }
}
