/*
 * A set of contact ids seeded with the first id, which also stays in id, plus a reference to its
 * owning task.
 */
package com.tellatia.task;

import java.util.HashSet;

class ContactIdSet extends HashSet<Long>{

    final Long id;
    final FindDuplicateContactsTask owner;
    ContactIdSet(FindDuplicateContactsTask owner,Long contactId){
        super();
        this.owner=owner;
        id=contactId;
        add(contactId);
    }
}
