/*
 * Runs the drama module's main business service under Robolectric with a plain Application, which
 * is handed to AppManager before each test. One test drives the start-up permission check and
 * reads which activity it launched. One reads the item types of the debug page that the component
 * manager's debug service builds. The last feeds the compliance handler two configs and reads the
 * user-group manager singleton after each one.
 */
package com.syvetor.drama.router

import android.app.Application
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac
import com.syvetor.drama.util.UserGroupTestManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppManager
import unnamed.PermissionCheckCallback

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DramaMainBusinessServiceTest {

    /**
     * Runs before each test, so AppManager holds the same Robolectric application whose shadow the
     * permission test later queries for the started activity.
     */
    @Before
    fun setUp() {
        AppManager.setApplication(RuntimeEnvironment.getApplication())
    }

    /** The start-up permission check opens the drama permission screen while the permissions are missing. */
    @Test
    fun permissionCheckOpensThePermissionScreen() {
        // Records the callback's calls in order. Only "start" is expected, because with the
        // permissions missing the check ends by opening a screen rather than by granting.
        val events = mutableListOf<String>()
        DramaMainBusinessService().checkPermission(object : PermissionCheckCallback {
            override fun onRequestStart() {
                events.add("start")
            }

            override fun onPermissionGranted() {
                events.add("granted")
            }
        })
        assertEquals(listOf("start"), events)
        // nextStartedActivity takes the oldest intent started on the application's shadow, which
        // here is the screen the check just launched.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaCheckPermissionActivity::class.java.name, started.component?.className)
    }

    /** The debug menu gets the drama module's page: the debug switch, the float-window URL, the drama upload, the ecpm. */
    @Test
    fun debugModelShowsTheDramaSettings() {
        val model = ComponentManager.getInstance().getDebugService().getModel()
        // Compares the item classes in order: switch, edit, button, edit. Adding, removing or
        // reordering an item on the debug page fails this line.
        assertEquals(listOf(DebugModelItemSwitchFac.DebugModelItemSwitch::class.java, DebugModelItemEditFac.DebugModelItemEdit::class.java,
            DebugModelItemButtonFac.DebugModelItemButton::class.java, DebugModelItemEditFac.DebugModelItemEdit::class.java),
            model.items.map { it.javaClass })
    }

    /** The compliance config switches the drama features (resident notification, inner-buy guide) off and on. */
    @Test
    fun complianceConfigSwitchesTheFeatures() {
        val service = DramaMainBusinessService()
        // The first config carries a nested false flag, after which the manager reports itself
        // disabled and restricted. The second carries true and turns it back on.
        service.handleComplianceConfig(JSONObject().put("", JSONObject().put("", false)))
        assertFalse(UserGroupTestManager.getInstance().enabled)
        assertTrue(UserGroupTestManager.getInstance().isRestricted())
        service.handleComplianceConfig(JSONObject().put("", JSONObject().put("", true)))
        assertTrue(UserGroupTestManager.getInstance().enabled)
    }
}
