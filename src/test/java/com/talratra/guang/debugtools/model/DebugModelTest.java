/*
 * Exercises the debug-tools rows built by their factories. A switch row flips only when its
 * setting allows clicks, and an edit row keeps a new value only when the setting's onChangeValue
 * accepts it. A page from DebugModel.newDebugModel collects appended rows and runs its open
 * action. The settings are anonymous classes that record each callback in local lists, so the
 * tests count callbacks instead of reading views. Rows are driven directly through toggle, submit
 * and click, with the Robolectric application as context.
 */
package com.talratra.guang.debugtools.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugModelTest {

    /**
     * Builds a switch setting that starts off, with canClick fixed by clickable. Each
     * onChangeValue call appends the new state to changes, so the list's size counts how many
     * flips the row reported.
     */
    private static DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch switchSetting(boolean clickable, List<Boolean> changes) {
        return new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return "float window";
            }

            @Override
            public boolean defaultValue() {
                return false;
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                changes.add(isOpen);
            }

            @Override
            public boolean canClick() {
                return clickable;
            }
        };
    }

    @Test
    public void switchRowFlipsOnlyWhenClickable() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> changes = new ArrayList<>();
        // create returns the factory's general row type, so the result is cast to reach toggle and
        // isOn.
        DebugModelItemSwitchFac.DebugModelItemSwitch row = (DebugModelItemSwitchFac.DebugModelItemSwitch)
                new DebugModelItemSwitchFac().create(switchSetting(true, changes));
        // The row is clickable and starts off, so one toggle turns it on and reports true once.
        row.toggle(context);
        assertTrue(row.isOn());
        assertEquals(1, changes.size());

        // The locked row shares the same changes list, so the size still being 1 after its toggle
        // shows that no callback ran.
        DebugModelItemSwitchFac.DebugModelItemSwitch locked = (DebugModelItemSwitchFac.DebugModelItemSwitch)
                new DebugModelItemSwitchFac().create(switchSetting(false, changes));
        locked.toggle(context);
        assertFalse(locked.isOn());
        assertEquals(1, changes.size());
    }

    @Test
    public void editRowKeepsOnlyAcceptedValues() {
        DebugModelItemEditFac.DebugModelItemEdit row = (DebugModelItemEditFac.DebugModelItemEdit)
                new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "ecpm";
                    }

                    @Override
                    public String defaultValue() {
                        return "10";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "edit";
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "ecpm";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Accepts only strings of digits, so "abc" is refused and "25" is kept.
                        return newValue.matches("\\d+");
                    }
                });
        Context context = RuntimeEnvironment.getApplication();
        // submit returns the setting's answer, and a refused value leaves the default "10" in
        // place.
        assertFalse(row.submit(context, "abc"));
        assertEquals("10", row.getValue());
        assertTrue(row.submit(context, "25"));
        assertEquals("25", row.getValue());
    }

    @Test
    public void pageCollectsRowsAndRunsItsAction() {
        List<String> clicked = new ArrayList<>();
        DebugModelItemButtonFac.DebugModelItemButton button = (DebugModelItemButtonFac.DebugModelItemButton)
                new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("reload") {
                    @Override
                    public void onClick(Context context) {
                        clicked.add("reload");
                    }
                });
        List<String> opened = new ArrayList<>();
        // The open action is a lambda that records "tools", and appendItem returns the page so the
        // calls chain.
        DebugModel page = DebugModel.newDebugModel(RuntimeEnvironment.getApplication(), "tools", () -> opened.add("tools"))
                .appendItem(button);
        assertEquals(1, page.getItems().size());
        assertEquals("reload", page.getItems().get(0).getTitle());
        // click and open are called directly; each list grows by exactly one, so each callback
        // runs once per call.
        button.click(RuntimeEnvironment.getApplication());
        page.open();
        assertEquals(1, clicked.size());
        assertEquals(1, opened.size());
    }
}
