/*
 * Shows a contact list whose rows display a name and a circular photo. When showCloud is set, a
 * fixed view at position 0 holds a nested firm list. A photo comes from ContactImageCache on a
 * hit. Otherwise the row shows an icon or initial on an id-based color, and a contact with a
 * photoKey queues a ThumbnailLoadTask that later fills the cache and view. setContacts swaps the
 * list, hands each indexKey to the base class and refreshes.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tellatia.R;
import com.tellatia.utils.contactList.ContactImageCache;
import com.tellatia.utils.contactList.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends lb.library.d<ContactListItem> {

    /**
     * Background colors for rows without a photo, read from a resource array and chosen by contact
     * id.
     */
    private final int[] colors;

    private ArrayList<ContactListItem> contacts;

    /**
     * One queue shared by every row for thumbnail loads.
     */
    private final TaskExecutor loaderQueue =  new TaskExecutor(1, 2, 10);

    /**
     * Pixel size of the photo view; ThumbnailLoadTask uses it as both the load size and the
     * thumbnail size.
     */
    final int imageSize;

    Context context;

    /**
     * Built on the first request for position 0 and returned for it from then on.
     */
    private View cloudView;

    private boolean showCloud = true;

    /**
     * Exists only when showCloud is true; while it is null, swapFirmCursor logs instead of
     * swapping.
     */
    private FirmPreviewAdapter firmAdapter;

    private LayoutInflater inflater;


    public ContactAdapter(Context context, ArrayList<ContactListItem> contacts, boolean showCloud) {
        this.context = context;
        this.showCloud = showCloud;
        inflater = LayoutInflater.from(context);
        this.contacts = new ArrayList<>();
        // Called before colors and imageSize are loaded; it only rebuilds the index keys and
        // notifies.
        setContacts(contacts);
        colors = this.context.getResources().getIntArray(R.array.contacts_text_background_colors);
        imageSize = this.context.getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);
        if (showCloud) {
            firmAdapter = new FirmPreviewAdapter(context, null, true);
        }
    }

    /**
     * Collects indexKey values in list order; a null list gives an empty array.
     */
    private String[] extractNames(List<ContactListItem> contacts) {
        List<String> temp = new ArrayList<>();
        if (contacts != null) {
            for (ContactListItem contact : contacts) {
                temp.add(contact.indexKey);
            }
        }
        return temp.toArray(new String[temp.size()]);
    }

    @Override
    public CharSequence a(int i) {
        return ((lb.library.j) getSections()[i]).a();
    }

    @Override
    public ArrayList<ContactListItem> a() {
        return contacts;
    }

    public void swapFirmCursor(Cursor cursor) {
        if (firmAdapter != null) {
            firmAdapter.swapCursor(cursor);
        } else {
            Log.i(getClass().getSimpleName(), "mFirmAdapter 还没有被实例化");
        }
    }

    public void setContacts(ArrayList<ContactListItem> contacts) {
        this.contacts = contacts;
        String[] names = extractNames(contacts);
        // The keys reach the base class in the same order as the contacts.
        a(new lb.library.h(names, true));
        notifyDataSetChanged();
    }

    @Override
    public boolean a(ContactListItem contact2, CharSequence charSequence) {
        boolean result = true;
        // An empty query matches every contact. Otherwise a contact without a display name never
        // matches, and a named one matches when its lowercased name contains the lowercased query,
        // so "an" matches "DANA".
        if (!TextUtils.isEmpty(charSequence)) {
            String contactName = contact2.displayName;
            if (TextUtils.isEmpty(contactName)) {
                return false;
            }
            contactName = contactName.toLowerCase(Locale.getDefault());
            if (contactName != null && contactName.contains(charSequence.toString().toLowerCase(Locale.getDefault()))) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactPhotoViewHolder holder = null;

        // Position 0 returns the cloud view without using convertView, and this class never gives
        // that view a tag.
        if (position == 0 && showCloud) {
            if (this.cloudView == null) {
                this.cloudView = this.inflater.inflate(R.layout.item_contact_cloud, parent, false);
                ListView lv_firms = (ListView) this.cloudView.findViewById(R.id.lv_firms);
                lv_firms.setDividerHeight(0);
                lv_firms.setAdapter(this.firmAdapter);
                this.cloudView.findViewById(R.id.ll_group).setOnClickListener(new ContactCloudClickListener(this));
            }
            return this.cloudView;
        }

        // A tagged view is a contact row and can be reused; an untagged one, such as the cloud
        // view, is replaced by a fresh row.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ContactPhotoViewHolder) convertView.getTag();

        } else {
              convertView = this.inflater.inflate(R.layout.contact_list_listview_item, parent, false);
              holder = new ContactPhotoViewHolder(convertView);
              convertView.setTag(holder);
        }
        ContactListItem contact = getItem(position);
        String name = contact.displayName;
        holder.nameView.setText(name);

        boolean hasThumbnail = !TextUtils.isEmpty(contact.photoKey);

        // Any load still pending from the row's previous contact is cancelled before this contact
        // is bound.
        if (holder.loadTask != null && !holder.loadTask.isCancelled()) {
            holder.loadTask.cancel(true);
        }

        Bitmap bitmap = hasThumbnail ? ContactImageCache.instance.get(contact.photoKey) : null;
        if (bitmap != null) {
            holder.photoView.setImageBitmap(bitmap);
        } else {

            // Index is the id modulo the palette size, so id 7 with 5 colors picks colors[2] and a
            // contact keeps the same color on every bind.
            int color = this.colors[(int) (contact.id % colors.length)];
            if (TextUtils.isEmpty(name)) {
                // With no name, a person icon is shown; otherwise the first character uppercased,
                // so "maria" shows "M".
                holder.photoView.showImageResource(R.drawable.contact_list_ic_person_white_120dp, color);
            } else {
                String text = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
                holder.photoView.showText(text, color);
            }
            // A load is queued only on a cache miss for a contact with a photoKey; its result
            // replaces the placeholder.
            if (hasThumbnail) {
                holder.loadTask = new ThumbnailLoadTask(this, contact, holder);
                this.loaderQueue.add(holder.loadTask);
            }
        }

        a(holder.headerView, null, position);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }



}
