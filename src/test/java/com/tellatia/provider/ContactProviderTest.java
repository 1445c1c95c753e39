package com.tellatia.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactProviderTest {

    @Test
    public void strangerMarkIsKeptOncePerNumberAndShownWithItsCalls() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues call = new ContentValues();
        call.put("number", "13800000001");
        call.put("date", 1000L);
        call.put("type", 1);
        assertNotNull(resolver.insert(ContactProvider.callLogUri, call));

        ContentValues mark = new ContentValues();
        mark.put("number", "13800000001");
        mark.put("mark", 11);
        mark.put("num", 3);
        resolver.insert(ContactProvider.strangersUri, mark);
        mark.put("mark", 12);
        resolver.insert(ContactProvider.strangersUri, mark);

        Cursor strangers = resolver.query(ContactProvider.strangersUri, null, null, null, null);
        assertEquals(1, strangers.getCount());
        strangers.close();

        Cursor display = resolver.query(ContactProvider.contactDisplayUri, new String[]{"number", "mark"}, null, null, null);
        assertEquals(1, display.getCount());
        display.moveToFirst();
        assertEquals(11, display.getInt(1));
        display.close();
    }
}
