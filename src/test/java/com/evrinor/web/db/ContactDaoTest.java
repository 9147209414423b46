package com.evrinor.web.db;

import static org.junit.Assert.assertEquals;

import com.evrinor.web.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactDaoTest {

    private static ContactInfo contact(String number) {
        ContactInfo info = new ContactInfo();
        info.setContactContent(number);
        return info;
    }

    @Test
    public void numberStoredOncePerUserAndUnsyncedUntilMarked() {
        ContactDao dao = new ContactDao(RuntimeEnvironment.getApplication());
        List<ContactInfo> first = new ArrayList<ContactInfo>();
        first.add(contact("13800000001"));
        first.add(contact("13800000002"));
        dao.saveContacts(first, 7);

        List<ContactInfo> again = new ArrayList<ContactInfo>();
        again.add(contact("13800000001"));
        again.add(contact("13800000003"));
        dao.saveContacts(again, 7);
        assertEquals("only the new number is left in the list", 1, again.size());
        assertEquals("13800000003", again.get(0).getContactContent());

        dao.saveContacts(new ArrayList<ContactInfo>(first), 8);
        assertEquals(3, dao.getUnsyncedContacts(7).size());

        dao.markSynced(first.get(0), 7);
        List<ContactInfo> unsynced = dao.getUnsyncedContacts(7);
        assertEquals(2, unsynced.size());
        assertEquals("another user's row stays unsynced", 2, dao.getUnsyncedContacts(8).size());

        dao.deleteContacts(7);
        assertEquals(0, dao.getUnsyncedContacts(7).size());
    }
}
