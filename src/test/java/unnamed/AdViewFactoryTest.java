/*
 * Renders a test native ad through each feed and interstitial style number that AdViewFactory
 * accepts, and checks the bindings each style must make. TestAd records the container and views
 * passed to registerClickViews. After the ad is bound through setNativeDate, assertRendered
 * compares them with the view's own banner container. Two tests check which view class the factory
 * picks from the ad's images, and one checks that the ad reports its exposure to the listener
 * once. setUp builds a fresh activity and parent for each test, but initializes the image loader
 * singleton only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A native ad renders in each style AdViewFactory offers: the style inflates its layout, takes the
 * ad's title, and hands its banner container and clickable views to the ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewFactoryTest {

    /** stands in for one network's native ad (the SDK object is a plain string here) */
    static class TestAd extends NativeAdData<String> {
        /**
         * Set by registerClickViews, and null until a view binds the ad.
         */
        ViewGroup registeredContainer;
        List<View> registeredViews;
        /**
         * Returned as is by getImageUrls; null stands for an ad with no images.
         */
        final List<String> images;

        TestAd(List<String> images) {
            // A fixed string serves as the wrapped SDK object, and the second argument is left
            // null.
            super("sdk-ad", null);
            this.images = images;
        }

        /**
         * The title and description differ, so the title check can tell which of the two a style
         * shows.
         */
        @Override
        public String getTitle() {
            return "Title of the ad";
        }

        @Override
        public String getDescription() {
            return "Description of the ad";
        }

        @Override
        public List<String> getImageUrls() {
            return images;
        }

        @Override
        public String getButtonText() {
            return "Open";
        }

        @Override
        public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> views) {
            registeredContainer = container;
            registeredViews = views;
        }
    }

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        // ImageLoader is a process-wide singleton, so it is initialized only the first time any
        // test gets here.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
    }

    /**
     * After setNativeDate binds the ad, the title (when the style has one) must show the title or
     * the description. The ad must also hold the view's exact banner container and a view list,
     * and the ad's render must be this view.
     */
    private void assertRendered(AdResult view, TestAd ad) {
        assertNotNull(view);
        view.setNativeDate(ad);
        assertNotNull(view.getRootView());
        TextView title = view.getTitleView();
        if (title != null) {
            // a style may show the description in its title line (NativeTemplateAdView does)
            String expected = view.getDescriptionView() == title ? ad.getDescription() : ad.getTitle();
            assertEquals(expected, title.getText().toString());
        }
        // assertSame rather than equals, because the ad must receive the very container the view
        // exposes.
        assertSame(view.getBannerContainer(), ad.registeredContainer);
        assertNotNull(ad.registeredViews);
        assertSame(view, ad.getRender());
    }

    @Test
    public void everyFeedStyleRenders() {
        // The style numbers are used as they stand. Each gets a fresh ad so that registrations
        // recorded for one style don't carry over to the next.
        int[] styles = {1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
                46, 47, 48, 49, 55, 56, 57, 99};
        for (int style : styles) {
            TestAd ad = new TestAd(Arrays.asList("http://img/1.png"));
            AdResult view = AdViewFactory.createSecondaryAdView(style, activity, parent, ad);
            try {
                assertRendered(view, ad);
            } catch (AssertionError | RuntimeException e) {
                throw new AssertionError("style " + style + " (" + view.getClass().getSimpleName() + ")", e);
            }
        }
    }

    @Test
    public void everyInterstitialStyleRenders() {
        int[] styles = {6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50, 99};
        for (int style : styles) {
            TestAd ad = new TestAd(Arrays.asList("http://img/1.png"));
            BidRequest view = AdViewFactory.createPrimaryAdView(style, activity, parent, ad);
            assertRendered(view, ad);
        }
    }

    @Test
    public void styleFourTakesTheMultiImageLayoutOnlyForSeveralImages() {
        TestAd several = new TestAd(Arrays.asList("http://img/1.png", "http://img/2.png", "http://img/3.png"));
        // Style 4 picks its class by image count: three URLs give the multi-image view, and one
        // gives NewsNativeAdView2.
        assertTrue(AdViewFactory.createSecondaryAdView(4, activity, parent, several) instanceof SecondaryStyle4MultiImageView);
        TestAd single = new TestAd(Arrays.asList("http://img/1.png"));
        assertTrue(AdViewFactory.createSecondaryAdView(4, activity, parent, single) instanceof NewsNativeAdView2);
    }

    @Test
    public void anAdWithoutMaterialGetsTheSceneStyle() {
        // With a null image list, style 7 falls back to SceneAdViewHolder.
        TestAd empty = new TestAd(null);
        assertTrue(AdViewFactory.createPrimaryAdView(7, activity, parent, empty) instanceof SceneAdViewHolder);
    }

    @Test
    public void exposureIsReportedOnce() {
        final int[] shown = {0};
        TestAd ad = new TestAd(null);
        ad.setListener(new AdListenerAdapter() {
            @Override
            public void onAdShowed() {
                shown[0]++;
            }
        });
        // Notified twice but counted once: notifications after the first don't reach the listener.
        ad.notifyAdShown();
        ad.notifyAdShown();
        assertEquals(1, shown[0]);
    }
}
