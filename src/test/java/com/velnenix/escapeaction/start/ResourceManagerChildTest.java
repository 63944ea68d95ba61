/*
 * Checks AndengineResourceManagerChild on top of a root AndengineResourceManager, using Counting
 * loaders that only count loads and unloads. Reads on the child fall back to the root, a name the
 * root already holds is not declared again, and unloadAll on the child unloads only what the child
 * declared, leaving the root's values loaded. The root is built with a null context, and no
 * Android runtime is used.
 */
package com.velnenix.escapeaction.start;

import com.velnenix.escapeaction.resources.AndengineResourceManager;
import com.velnenix.escapeaction.resources.AndengineResourceManagerChild;
import com.velnenix.escapeaction.resources.dataloaders.DataLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A scene's manager reads what the root holds, declares only what the root lacks, and unloads only its own. */
public class ResourceManagerChildTest {

    /**
     * A loader that returns a fixed value and counts its calls, so the test can see which loader
     * ran and how often.
     */
    static class Counting extends DataLoader<String> {
        final String value;
        int loads;
        int unloads;

        Counting(String value) {
            this.value = value;
        }

        @Override
        public String load() {
            loads++;
            return value;
        }

        @Override
        public void unload(String object) {
            unloads++;
        }
    }

    @Test
    public void childFallsBackToItsParentAndUnloadsOnlyItsOwn() {
        AndengineResourceManager root = new AndengineResourceManager(null);
        Counting shared = new Counting("shared");
        root.addResource("Shared", shared);
        AndengineResourceManagerChild child = new AndengineResourceManagerChild(root);
        Counting own = new Counting("own");
        Counting again = new Counting("again");
        child.addResource("Own", own);
        // The root already holds Shared, so this second loader must never run: again.loads stays
        // 0.
        child.addResource("Shared", again);

        assertEquals("shared", child.getResourceValue("Shared"));
        assertEquals("own", child.getResourceValue("Own"));
        assertTrue(child.hasResource("Shared"));
        assertFalse(root.hasResource("Own"));
        assertEquals(0, again.loads);
        // The count is 1, for Own only; Shared does not count because the root holds it.
        assertEquals(1, child.getResourcesCount());
        assertNull(child.getResourceValue("Unknown"));

        child.unloadAll();
        assertEquals(1, own.unloads);
        // Shared still has 0 unloads and 1 load, which shows the root's value stayed loaded
        // through the child's unloadAll.
        assertEquals(0, shared.unloads);
        assertEquals("shared", root.getResourceValue("Shared"));
        assertEquals(1, shared.loads);

        // What was unloaded loads again on its next use.
        assertEquals("own", child.getResourceValue("Own"));
        assertEquals(2, own.loads);
    }
}
