/*
 * Pins how ParamsEditor signs its parameters. With a token, getEncryptedParams must add a "token"
 * entry equal to one fixed expected value; with a null token, no "token" key may appear at all.
 */
package com.tornerex.bzjzenyang.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsEditorTest {

    @Test
    public void signsValuesInSortedKeyOrderWithTheUserToken() {
        ArrayMap<String, Object> map = new ParamsEditor()
                .put("newsId", "42").put("content", "好").put("userId", 7)
                .getEncryptedParams("secret");
        // The expected value is fixed, so it pins the key order and the handling of the Integer
        // value and the non-ASCII string together. Changing any of them breaks this test.
        assertEquals("f3f914a49d1574dd0e9b7ec382816a207c4bf852d243484198ae1368777d94b3", map.get("token"));
    }

    @Test
    public void leavesTheMapUnsignedWithoutAToken() {
        ArrayMap<String, Object> map = new ParamsEditor().put("a", "1").getEncryptedParams(null);
        assertFalse(map.containsKey("token"));
    }
}
