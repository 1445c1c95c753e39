package com.tellatia.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.PinyinHelper;

import java.util.List;

/**
 * List-backed twin of ContactCursorAdapter for PhoneSelectActivityNew. The list is already sorted
 * by the caller and not changed afterwards (the initials are computed once); the checked state
 * lives in the ListView (CheckableLayout rows), not here.
 */
public class PhoneSelectAdapterNew extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<Contact> contacts;
    private char[] initials;

    public PhoneSelectAdapterNew(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
        // 将人名映射为首字母, once per row
        initials = new char[contacts.size()];
        PinyinHelper pinyinHelper = PinyinHelper.getInstance(context);
        for (int i = 0; i < initials.length; i++) {
            initials[i] = pinyinHelper.toPinyin(contacts.get(i).getName()).toUpperCase().charAt(0);
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_select, parent, false);
        }
        Contact contact = contacts.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        TextView numberView = (TextView) convertView.findViewById(R.id.tv_number);
        TextView letterView = (TextView) convertView.findViewById(R.id.tv_letter);
        nameView.setText(contact.getName());
        // mode 1001 stores "" as the number
        if (TextUtils.isEmpty(contact.getNumber())) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(contact.getNumber());
        }
        // the letter header is shown only on the first row of each initial
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(String.valueOf((char) section));
        } else {
            letterView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < initials.length; i++) {
            if (initials[i] == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return initials[position];
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * One selectable row: a contact id (or phone data id in mode 1002), its name and number.
     */
    public static class Contact implements Parcelable {

        public static final Parcelable.Creator CREATOR = new ContactCreator();

        private String id;
        private String name;
        private String number;

        public Contact() {
        }

        public Contact(Parcel in) {
            id = in.readString();
            name = in.readString();
            number = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(number);
        }
    }
}
