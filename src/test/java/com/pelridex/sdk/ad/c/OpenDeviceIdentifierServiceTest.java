/*
 * Checks that the object OpenDeviceIdentifierService.Stub.asInterface returns for a local service
 * passes its answers through, and that a null Binder gives no proxy.
 */
package com.pelridex.sdk.ad.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import org.cocos2dx.javascript.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceIdentifierServiceTest extends GameServer {

    /** The device's OAID service. */
    private static class Service extends OpenDeviceIdentifierService.Stub {
        /**
         * These are fixed answers, so the proxy's results can be compared with them.
         */
        public String getIdentifier() {
            return "oaid-42";
        }

        public boolean isSupported() {
            return true;
        }

        /**
         * Hands back the Service itself, which is also the Binder given to asInterface.
         */
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void proxyBringsBackWhatTheServiceAnswered() throws Exception {
        OpenDeviceIdentifierService proxy = OpenDeviceIdentifierService.Stub.asInterface(new Service());
        assertEquals("oaid-42", proxy.getIdentifier());
        assertTrue(proxy.isSupported());
        // A null Binder is expected to give null rather than a proxy.
        assertNull(OpenDeviceIdentifierService.Stub.asInterface(null));
    }
}
