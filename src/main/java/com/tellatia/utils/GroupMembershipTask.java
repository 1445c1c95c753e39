/*
 * Runnable that ContactsUtil.addGroupsAsync starts on its own thread. For each group id in the
 * set, it inserts one group-membership Data row for the given raw contact through the owner's
 * context. Each row is a separate insert, so an exception ends the loop and leaves later groups
 * unadded.
 */
package com.tellatia.utils;

import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;

import java.util.Iterator;
import java.util.Set;

/**
 * 后台添加联系人分组
 */
class GroupMembershipTask implements Runnable
{

    final ContactsUtil owner;
    final Set groupIds;
    final long rawContactId;

    GroupMembershipTask(ContactsUtil owner, Set groups, long rawContactId)
    {
        this.rawContactId = rawContactId;
        this.groupIds = groups;
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Iterator iterator = groupIds.iterator();
        while (iterator.hasNext())
        {
            // The raw Set must hold Long elements. Any other type fails this cast, and a null
            // element throws when it is unboxed.
            long groupId = ((Long) iterator.next());
            ContentValues values = new ContentValues();
            values.put(GroupMembership.RAW_CONTACT_ID, rawContactId);
            values.put(GroupMembership.GROUP_ROW_ID, groupId);
            values.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
            owner.context.getContentResolver().insert(Data.CONTENT_URI, values);
        }
    }

}
