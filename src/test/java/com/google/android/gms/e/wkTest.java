/*
 * Tests the copy, size and write calls that a small subclass of wk inherits. The field helper
 * builds each extension entry from raw unknown-field bytes, so no parsing is needed to set up a
 * message.
 */
package com.google.android.gms.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class wkTest {
    static class Message extends wk<Message> implements Cloneable {
        int[] values = {1, 2};
    }

    /** An extension field holding one unknown field's bytes, as parsing would leave it. */
    @SuppressWarnings("unchecked")
    private static wn field(int... values) throws Exception {
        wn field = new wn();
        // The helper reaches the private list "c" by reflection, so renaming that field breaks
        // every test here.
        Field unknown = wn.class.getDeclaredField("c");
        unknown.setAccessible(true);
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        ((List<wr>) unknown.get(field)).add(new wr(bytes));
        return field;
    }

    @Test
    public void copiesAreOfTheSubclassWithTheirOwnFieldArray() throws Exception {
        Message original = new Message();
        original.a = new wm(field(1, 2), field(3));

        // Both copy routes, a() and clone(), must give a new object of the runtime subclass. Plain
        // fields stay shared by reference, while the field array and each field in it are copied
        // but equal.
        for (Message copy : new Message[]{original.a(), (Message) original.clone()}) {
            assertSame(Message.class, copy.getClass());
            assertNotSame(original, copy);
            assertSame(original.values, copy.values);
            assertNotSame(original.a, copy.a);
            assertNotSame(original.a.a(1), copy.a.a(1));
            assertEquals(original.a.a(1), copy.a.a(1));
        }
        // A message with no fields must copy to one whose array is null, not empty.
        assertNull(new Message().a().a);
    }

    @Test
    public void writesAndSizesStoredFieldsInOrder() throws Exception {
        Message message = new Message();
        byte[] untouched = {7};
        // With no fields stored, writing must leave the buffer untouched and the size must be 0.
        message.a(wi.a(untouched));
        assertArrayEquals(new byte[]{7}, untouched);
        assertEquals(0, message.b());

        message.a = new wm(field(1, 2), field(3));
        // The size is the sum of the stored bytes: 2 from the first field plus 1 from the second
        // gives 3, written in array order.
        assertEquals(3, message.b());
        byte[] written = new byte[3];
        message.a(wi.a(written));
        assertArrayEquals(new byte[]{1, 2, 3}, written);
        // A two-byte buffer is one short of the three bytes, so the write must throw wj; reaching
        // the next line fails the test.
        try {
            message.a(wi.a(new byte[2]));
            throw new AssertionError("a full buffer must refuse the write");
        } catch (wj expected) {
        }
    }
}
