package unnamed;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

/**
 * A web overlay's page tells its host where touches go to the page and whether back is handled.
 */
public interface VideoTouchAreaListener {

    void enableOnBackPressed(boolean enabled);

    void onDisableTouchAreas(List<DisableTouchAreaBean> areas);
}
