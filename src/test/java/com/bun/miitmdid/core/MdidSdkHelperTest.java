/*
 * Checks that MdidSdkHelper.InitSdk answers both listener interfaces, the com.bun.supplier one and
 * the com.bun.miitmdid.interfaces one, once per call. Each answer must report support and give
 * DeviceIdentifier.getPseudoID() as its OAID. The main looper is idled after each call, so that
 * call's answer is recorded before the next call starts.
 */
package com.bun.miitmdid.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MdidSdkHelperTest {

    @Test
    public void bothListenerTypesGetThePseudoIdOnEveryCall() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            MdidSdkHelper.InitSdk(context, false, new com.bun.supplier.IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, com.bun.supplier.IdSupplier supplier) {
                    results.add(isSupport + " " + supplier.isSupported() + " " + supplier.getOAID());
                }
            });
            // Advances the main looper by 200 ms of virtual time, so any callback InitSdk queues
            // on the main thread is delivered here and not later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            MdidSdkHelper.InitSdk(context, false, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    results.add(isSupport + " " + supplier.isSupported() + " " + supplier.getOAID());
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        String expected = "true true " + DeviceIdentifier.getPseudoID();
        // Two rounds of two listener types give four entries in call order, so a missing, late or
        // duplicated callback changes the list and fails.
        assertEquals(List.of(expected, expected, expected, expected), results);
    }
}
