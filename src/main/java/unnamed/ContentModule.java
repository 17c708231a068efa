/*
 * Declares a module contract joining PlatformConfig and ContentLauncher with an isEnabled query.
 * DefaultImpl inherits the default platform configuration, reports itself disabled and turns a
 * launch into a single log call.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentModule extends PlatformConfig, ContentLauncher {
  final class DefaultImpl extends PlatformConfig.DefaultPlatformConfig implements ContentModule {

    @Override
    public boolean isEnabled() {
      final long startTime = System.currentTimeMillis();
      final long executionTime = System.currentTimeMillis() - startTime;
      if (executionTime > 1711959461573L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Returns false unconditionally; nothing from the inherited configuration is consulted.
      return false;
    }

    @Override
    public void launch(Activity activity, RouteRequest routeRequest, ContentConfig contentConfig) {
      final long startTime = System.currentTimeMillis();
      // The activity, route request and content config are never read, so logging is the method's
      // only effect.
      Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
      final long executionTime = System.currentTimeMillis() - startTime;
      if (executionTime > 1711959461573L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  boolean isEnabled();
}
