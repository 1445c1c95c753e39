/*
 * Reads and writes the Android contacts provider, the call log and two app-side providers: it
 * creates and updates contacts, deletes call-log rows, loads photos, manages group membership,
 * runs lookups and resolves a number's home region. Static methods get their resolver from
 * BaseApplication's application context, while instance methods use the context stored on the
 * instance. Most writes collect ContentProviderOperations into a list and submit them with one
 * applyBatch, logging or printing failures instead of throwing. The loader factories return
 * CursorLoaders for callers to run. addGroupsAsync hands membership inserts to GroupMembershipTask
 * on a new thread.
 */
package com.tellatia.utils;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.domain.Contact;
import com.tellatia.domain.Contact.Detail;
import com.tellatia.domain.FirmContact;
import com.tellatia.provider.ContactProvider;
import com.tellatia.provider.LocationProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 联系人查询工具
 * <p />
 * 包括手机和电话号码的查询.
 */
public class ContactsUtil
{

    private static final String TAG = "ContactsUtil";

    /**
     * Package-visible so GroupMembershipTask can reach the resolver through its owner. from()
     * stores the application context here; the public constructor stores whatever context it is
     * given.
     */
    Context context;

    public ContactsUtil(Context context)
    {
        this.context = context;
    }

    /**
     * Wraps the application context rather than the caller's context, so the instance does not
     * keep a reference to a shorter-lived Activity.
     */
    public static ContactsUtil from(Context context)
    {
        return new ContactsUtil(context.getApplicationContext());
    }

    /**
     * 获取联系人的手机头像资源
     */
    private static InputStream getPhotoStream(Context context, long contactId)
    {
        // Builds contacts/<id>/photo from a contact id (not a raw contact id) and reads the
        // thumbnail blob, which is the data15 column of the photo row.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

        Cursor cursor = context.getContentResolver().query(photoUri, new String[]{ "data15" }, null, null, null);
        // Returns null when the cursor is null, has no row, or holds a null blob. The cursor is
        // closed in finally, which leaves the returned stream intact because it wraps its own byte
        // array.
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    byte[] data = cursor.getBlob(0);
                    if (data != null)
                    {
                        return new ByteArrayInputStream(data);
                    }
                }
            } finally
            {
                cursor.close();
            }
        }
        return null;
    }

    private static InputStream getDisplayPhotoStream(Context context, long contactId)
    {
        // Opens the full-size display photo file for the contact. openAssetFileDescriptor throws
        // FileNotFoundException, a subclass of IOException, when the contact has none; that yields
        // null, which lets showAvatar fall back to the thumbnail.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

        InputStream inputStream = null;
        try
        {
            AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");
            inputStream = fd.createInputStream();
            return inputStream;
        } catch (IOException e)
        {
            return null;
        }
    }

    /**
     * 删除联系人通话记录
     */
    public static void deleteCallLogs(long id)
    {
        // The id is a call-log row _ID, not a contact id, so at most that one call-log row is
        // removed.
        BaseApplication.getAppContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", new String[]{ String.valueOf(id) });
    }

    /**
     * 删除联系人相关的所有通话记录
     */
    public static void deleteCallLogsForContact(long contactId)
    {
        // Deletes call-log rows by phone number rather than by contact, because call-log rows are
        // matched here through their NUMBER column.
        ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
        //查询该联系人的所有电话号码
        Cursor phoneCursor = resolver.query(CommonDataKinds.Phone.CONTENT_URI, new String[]{ CommonDataKinds.Phone.NUMBER }, CommonDataKinds.Phone.CONTACT_ID
                + "=?", new String[]{ String.valueOf(contactId) }, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Adds one delete per stored number. Matching is exact string equality, so a call logged
        // as "+8613800000000" is not removed by a stored "13800000000". A contact with no numbers
        // gives an empty batch.
        while (phoneCursor.moveToNext())
        {
            String phone = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER));
            operations.add(ContentProviderOperation.newDelete(CallLog.Calls.CONTENT_URI)
                    .withSelection(CallLog.Calls.NUMBER + "=?", new String[]{ phone })
                    .build());
        }
        phoneCursor.close();
        try
        {
            // All deletes go to the call-log authority in one batch. Failures are only printed,
            // and the caller is not told.
            resolver.applyBatch(CallLog.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 根据电话号码删除通话记录
     */
    public static void deleteCallLogByNumber(String number)
    {
        ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // A single delete that removes every call-log row whose NUMBER equals the argument
        // exactly.
        operations.add(ContentProviderOperation.newDelete(CallLog.Calls.CONTENT_URI)
                .withSelection(CallLog.Calls.NUMBER + "=?", new String[]{ number })
                .build());
        try
        {
            resolver.applyBatch(CallLog.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 根据电话号码查找联系人姓名
     */
    public static String lookupNameByPhone(String phone)
    {
        Cursor cursor = null;
        try
        {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            // Exact NUMBER match over phone data rows. Only the first row's display name is used,
            // even if several contacts share the number.
            cursor = resolver.query(
                    CommonDataKinds.Phone.CONTENT_URI, new String[]{
                            CommonDataKinds.Phone.DISPLAY_NAME
                    },
                    CommonDataKinds.Phone.NUMBER + "=?",
                    new String[]{ phone }, null);
            String contactName = null;
            if (cursor.moveToNext())
            {
                contactName = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME));
            }
            return contactName;
        } catch (Exception e)
        {
            // Any failure, including a null cursor, is logged and falls through to the null
            // return, so null means either no match or an error.
            Log.e(TAG, "查询失败" + e.toString());
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 查询企业信息
     */
    public static List<FirmContact> findFirmContactsByPhone(String phone)
    {
        Cursor cursor = null;
        List<FirmContact> contacts = new ArrayList<FirmContact>();
        try
        {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            // Queries the app's own firm-contact provider. The setters below read columns by
            // index, so this projection order must stay in step with indices 0 to 7.
            cursor = resolver.query(
                    ContactProvider.firmContactUri, new String[]{
                            "id",
                            "display_name",
                            "phone",
                            "dept_id",
                            "dept_name",
                            "organ_id",
                            "organ_name",
                            "is_manager"
                    },
                    "phone=?",
                    new String[]{ phone }, null);
            while (cursor.moveToNext())
            {
                FirmContact contact = new FirmContact();
                contact.setId(cursor.getInt(0));
                contact.setDisplayName(cursor.getString(1));
                contact.setPhone(cursor.getString(2));
                contact.setDeptId(cursor.getInt(3));
                contact.setDeptName(cursor.getString(4));
                contact.setOrganId(cursor.getInt(5));
                contact.setOrganName(cursor.getString(6));
                contact.setIsManager(cursor.getInt(7));
                contacts.add(contact);
            }
            return contacts;
        } catch (Exception e)
        {
            // On failure the list built so far is returned, possibly empty or partial, rather than
            // null.
            Log.e(TAG, "查询失败" + e.toString());
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Creates an empty raw contact first, with a direct insert outside the batch, because its id
     * is needed as RAW_CONTACT_ID in every data row. That row therefore exists whether or not the
     * batch later succeeds.
     */
    public long insertContact(Contact contact)
    {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        ContentValues values = new ContentValues();
        Uri insertUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // The raw contact id is the last path segment of the URI the insert returns.
        long rawContactId = ContentUris.parseId(insertUri);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        //插入联系人所有信息
        ContentProviderOperation operation;
        for (int i = 0; i < contact.getDetails().size(); i++)
        {
            Detail detail = contact.getDetails().get(i);
            // Detail type codes: -1 is the structured display name, 0 and 5 are mobile phones, 1
            // is a home email, 2 is a formatted home address, and 3 is a work website.
            switch (detail.getType())
            {
                case -1: //姓名
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactId)
                            .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, detail.getData())
                            .build();
                    break;
                case 0: //手机
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Phone.NUMBER, detail.getData())
                            .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)//指定为手机
                            .build();
                    break;
                case 1: //邮箱
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(CommonDataKinds.Email.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Email.DATA, detail.getData())
                            .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_HOME)//指定家庭邮箱
                            .build();
                    break;
                case 2: //地址
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, detail.getData())
                            .withValue(CommonDataKinds.StructuredPostal.TYPE, CommonDataKinds.StructuredPostal.TYPE_HOME)
                            .build();
                    break;
                case 3: //网站
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(CommonDataKinds.Website.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Website.URL, detail.getData())
                            .withValue(CommonDataKinds.Website.TYPE, CommonDataKinds.Website.TYPE_WORK)//指定为工作
                            .build();
                    break;
                case 5: //注意这里获取的是phone类型
                    operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Phone.NUMBER, detail.getData())
                            .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)//指定为手机
                            .build();
                    break;
                default:
                    operation = null;
            }
            operations.add(operation);
        }
        try
        {
            // Every data row goes in one batch. Errors are logged and printed, and rawContactId is
            // returned either way.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            Log.e(TAG, "更新联系人姓名错误" + e.toString());
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            Log.e(TAG, "更新联系人姓名错误" + e.toString());
            e.printStackTrace();
        }
        return rawContactId;
    }

    /**
     * 构建联系人详细更新操作
     */
    public ContentProviderOperation buildUpdateOperation(Detail detail)
    {
        // Updates one existing Data row, selected by its row id; Phone._ID is the same _ID column
        // of the Data table. The result is null for any type other than -1 to 2, which includes
        // type 3 and type 5.
        ContentProviderOperation operation = null;
        String id = String.valueOf(detail.getDataId());
        switch (detail.getType())
        {
            // Besides the display name, this blanks DATA2, DATA3 and DATA4 (the given name, family
            // name and prefix columns of a structured name, reached here through the Phone
            // aliases). The new display name is then the only name part written.
            case -1:
                operation = ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                        .withSelection(CommonDataKinds.Phone._ID + "=?", new String[]{ id })
                        .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, detail.getData())
                        .withValue(CommonDataKinds.Phone.LABEL, "")
                        .withValue(CommonDataKinds.Phone.TYPE, "")
                        .withValue(Data.DATA4, "")
                        .build();
                break;
            case 0:
                operation = ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                        .withSelection(CommonDataKinds.Phone._ID + "=?", new String[]{ id })
                        .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.Phone.NUMBER, detail.getData())
                        .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)//指定为手机
                        .build();
                break;
            case 1:
                operation = ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                        .withSelection(CommonDataKinds.Phone._ID + "=?", new String[]{ id })
                        .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.Email.DATA, detail.getData())
                        .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_HOME)//指定家庭邮箱
                        .build();
                break;
            case 2:
                operation = ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                        .withSelection(CommonDataKinds.Phone._ID + "=?", new String[]{ id })
                        .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, detail.getData())
                        .withValue(CommonDataKinds.StructuredPostal.TYPE, CommonDataKinds.StructuredPostal.TYPE_HOME)
                        .build();
                break;
            default:
                Log.e(TAG, "[error item type: " + detail.getType() + "]");
        }
        return operation;
    }

    /**
     * 构建联系人详细添加操作
     */
    public ContentProviderOperation buildInsertOperation(Detail detail, long rawContactId)
    {
        // Maps the type codes -1 to 2 to their MIME types. Any other code, including 3 and 5,
        // which insertContact does handle, is logged and gives null.
        String type = null;

        switch (detail.getType())
        {
            case -1:
                type = CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
                break;
            case 0:
                type = CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
                break;
            case 1:
                type = CommonDataKinds.Email.CONTENT_ITEM_TYPE;
                break;
            case 2:
                type = CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
                break;
            default:
                Log.e(TAG, "[unknown type: " + detail.getType() + "]");
                return null;
        }

        // Phone.DATA is DATA1, the main value column for all four kinds (display name, number,
        // email address, formatted address). Unlike insertContact, no TYPE column is set.
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValue(Data.MIMETYPE, type)
                .withValue(Data.RAW_CONTACT_ID, rawContactId)
                .withValue(CommonDataKinds.Phone.DATA, detail.getData())
                .build();
    }

    public CursorLoader createGroupsLoader()
    {
        // Loads the _ID and TITLE of every group whose DELETED flag is "0", which skips groups
        // that are marked deleted but not yet purged.
        return new CursorLoader(context, ContactsContract.Groups.CONTENT_URI, new String[]{
                ContactsContract.Groups._ID,
                ContactsContract.Groups.TITLE
        }, ContactsContract.Groups.DELETED + "=?", new String[]{ "0" }, null);
    }

    /**
     * 根据data id删除数据
     */
    public void deleteDataById(long dataId)
    {
        String id = String.valueOf(dataId);
        // Removes one Data row by its own id, for example a single phone number or email, and
        // leaves the rest of the contact in place.
        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{ id });
    }

    /**
     * Replaces the raw contact's photo. A null bitmap does nothing. The PNG format is lossless, so
     * the quality value of 75 has no effect.
     */
    public void updatePhoto(long rawContactId, Bitmap bitmap)
    {
        //把Bitmap对象解析成流
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (null != bitmap)
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            //删除旧的头像
            operations.add(ContentProviderOperation.newDelete(Data.CONTENT_URI)
                    .withSelection(Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                            new String[]{ String.valueOf(rawContactId), CommonDataKinds.Photo.CONTENT_ITEM_TYPE }).build());
            //插入新的头像
            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(Data.RAW_CONTACT_ID, rawContactId)
                    .withValue(Data.IS_SUPER_PRIMARY, 1)
                    .withValue(Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Photo.PHOTO, stream.toByteArray())
                    .build());
            try
            {
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                stream.flush();
            } catch (IOException e)
            {
                e.printStackTrace();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            } catch (OperationApplicationException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void addGroupsAsync(long rawContactId, Set<Long> groups)
    {
        // Runs on a plain new thread with no callback, so the caller cannot tell when the inserts
        // have finished or whether they failed.
        new Thread(new GroupMembershipTask(this, groups, rawContactId)).start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showPhoto(Context context, long contactId, ImageView picContact)
    {
        // Uses the thumbnail only and crops it to a circle. When there is no photo the ImageView
        // is left unchanged.
        InputStream photoDataStream = getPhotoStream(context, contactId);
        if (null != photoDataStream)
        {
            Bitmap picture = BitmapFactory.decodeStream(photoDataStream);
            picture = CommonUtil.toCircleBitmap(picture);
            picContact.setImageBitmap(picture);
        }
    }

    public void deleteRawContact(String contactId)
    {
        // Deletes every raw contact whose CONTACT_ID equals the argument, which removes all raw
        // contacts aggregated into that contact.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        //删除该联系人的所有raw contact
        operations.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI)
                .withSelection(RawContacts.CONTACT_ID + "=?", new String[]{ String.valueOf(contactId) })
                .build());
        try
        {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            e.printStackTrace();
            Log.e(TAG, "[删除联系人失败, raw contact id => " + contactId + "]");
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
            Log.e(TAG, "[删除联系人失败, raw contact id => " + contactId + "]");
        }
    }

    /**
     * 更新联系人所属的分组
     *
     * @param exisitingGroups 原有的分组
     * @param updatedGroups   新的分组
     * @param rawContactId
     */
    public void updateGroupMemberships(Set<Long> exisitingGroups, Set<Long> updatedGroups, long rawContactId)
    {
        // Applies the difference between the two sets and leaves groups in both untouched. With
        // existing {1,2} and updated {2,3}, group 3 is inserted, group 1's membership row is
        // deleted, and group 2 stays as it is.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (Long newGroupId : updatedGroups)
        {
            //添加原来没有的分组
            if (!exisitingGroups.contains(newGroupId))
            {
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValue(Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, newGroupId)
                        .withValue(Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                        .build());
            }
        }
        for (Long originalGroupId : exisitingGroups)
        {
            //删除新分组中没有的原有分组
            if (!updatedGroups.contains(originalGroupId))
            {
                // The delete matches on raw contact, group row id and membership MIME type
                // together, so only that single membership row is removed.
                String where = Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=? AND " + Data.MIMETYPE + "=?";
                String[] selectionArgs = new String[]{ Long.toString(rawContactId), Long.toString(originalGroupId), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE };
                operations.add(ContentProviderOperation.newDelete(Data.CONTENT_URI)
                        .withSelection(where, selectionArgs)
                        .build());
            }
        }
        try
        {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The same argument is matched against both CONTACT_ID and NUMBER, so callers can pass either
     * a contact id or a phone number. Rows are sorted by LAST_TIME_CONTACTED ascending, least
     * recent first.
     */
    public CursorLoader createRecentContactLoader(String contactId)
    {
        //字段
        String[] projection = new String[]{ CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.IN_VISIBLE_GROUP };
        //条件
        String where = CommonDataKinds.Phone.CONTACT_ID + "= ? OR " + CommonDataKinds.Phone.NUMBER + "=?";
        String[] selectionArgs = new String[]{ contactId, contactId };
        //排序字段
        String orderBy = CommonDataKinds.Phone.LAST_TIME_CONTACTED + " ASC";
        return new CursorLoader(context, CommonDataKinds.Phone.CONTENT_URI, projection, where, selectionArgs, orderBy);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showAvatar(Context context, long raw, ImageView view)
    {
        //优先取大图，没有则取缩略图
        InputStream photoDataStream = getDisplayPhotoStream(context, raw);
        if (null == photoDataStream)
        {
            photoDataStream = getPhotoStream(context, raw);
        }
        // With no photo, the default drawable is shown with FIT_CENTER. A real photo uses
        // CENTER_CROP to fill the view.
        if (null == photoDataStream)
        {
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.img_avatar_default_big_new));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else
        {
            Bitmap picture = BitmapFactory.decodeStream(photoDataStream);
            try
            {
                // The stream is closed after decoding, because the display-photo stream is backed
                // by an open file descriptor.
                photoDataStream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            view.setImageBitmap(picture);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void updateContact(Contact contact)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        List<Detail> details = contact.getDetails();
        // Used as the raw contact that receives new detail rows.
        long rawContactId = contact.getmRawContactId();
        for (int i = 0; i < details.size(); i++)
        {
            Detail detail = details.get(i);
            // A negative data id marks a detail that has no Data row yet, so it is inserted under
            // rawContactId. Any other detail updates its row by id. For example, dataId -1 with
            // type 0 becomes a new phone row.
            if (detail.getDataId() < 0)
            {
                operations.add(buildInsertOperation(detail, rawContactId));
            } else
            {
                operations.add(buildUpdateOperation(detail));
            }
        }
        try
        {
            // Inserts and updates go together in one batch. Errors are logged and printed, not
            // rethrown.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException e)
        {
            Log.e(TAG, "更新联系人姓名错误" + e.toString());
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            Log.e(TAG, "更新联系人姓名错误" + e.toString());
            e.printStackTrace();
        }
    }

    public CursorLoader createDataLoader(String rawContactId)
    {
        //字段
        String[] projection = new String[]{
                ContactsContract.Data._ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3,
                ContactsContract.Data.DATA4
        };
        //条件
        String where = ContactsContract.Data.CONTACT_ID + "= ?";
        String[] selectionArgs = new String[]{ rawContactId };
        return new CursorLoader(context, ContactsContract.Data.CONTENT_URI, projection, where, selectionArgs, null);
    }

    public CursorLoader createPhoneLookupLoader(String phone)
    {
        //根据号码查询联系人id
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        return new CursorLoader(context, uri, new String[]{
                ContactsContract.PhoneLookup._ID
        }, null, null, null);
    }

    public CursorLoader createRawContactLoader(String contactId)
    {
        // Loads the ids of all raw contacts aggregated under the given contact id.
        return new CursorLoader(context, ContactsContract.RawContacts.CONTENT_URI, new String[]{ ContactsContract.RawContacts._ID },
                ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{ contactId }, null);
    }

    public CursorLoader createGroupMembershipLoader(String rawContactId)
    {
        // Loads the group row ids of every membership row for the contact, matched by CONTACT_ID
        // and the membership MIME type.
        String selections = Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?";
        String[] params = new String[]{ rawContactId, GroupMembership.CONTENT_ITEM_TYPE };
        return new CursorLoader(context, Data.CONTENT_URI, new String[]{
                GroupMembership.GROUP_ROW_ID
        }, selections, params, null);
    }

    /**
     * 根据电话号码获取来电的地址
     *
     * @param phoneNumber 可带+86前缀
     */
    public String getPhoneLocation(String phoneNumber)
    {
        Cursor cursor = null;
        try
        {
            // Strips a leading +86 so that "+8613812345678" becomes "13812345678" and passes the
            // mobile check below.
            if (phoneNumber.startsWith("+86"))
            {
                phoneNumber = phoneNumber.substring(3);
            }
            //定义一个字段数组
            String[] columns = new String[]{ "location" };
            // Mobile numbers, 11 digits starting with 1, are looked up by their first 7 digits:
            // "13812345678" queries id 1381234. The landline check below needs a leading 0, so at
            // most one query runs.
            if (phoneNumber.length() == 11 && phoneNumber.startsWith("1"))
            {
                //按手机号前7位查询归属地
                Uri uri = ContentUris.withAppendedId(LocationProvider.phoneLocationUri, Long.parseLong(phoneNumber.substring(0, 7)));
                cursor = context.getContentResolver().query(uri, columns, null, null, null);
            }
            //固话按区号查询
            if (phoneNumber.length() > 8 && phoneNumber.length() < 13 && phoneNumber.startsWith("0"))
            {
                Uri uri2;
                if (phoneNumber.startsWith("01") || phoneNumber.startsWith("02"))
                {
                    //匹配2个数字
                    uri2 = ContentUris.withAppendedId(LocationProvider.telLocationUri, Long.parseLong(phoneNumber.substring(1, 3)));
                } else
                {
                    //匹配3个数字
                    uri2 = ContentUris.withAppendedId(LocationProvider.telLocationUri, Long.parseLong(phoneNumber.substring(1, 4)));
                }
                cursor = context.getContentResolver().query(uri2, columns, null, null, null);
            }
            String location = "";
            if (cursor != null)
            {
                //判断cursor是否有内容
                if (cursor.moveToNext())
                {
                    location = cursor.getString(cursor.getColumnIndex("location"));
                }
                cursor.close();
            }
            // With no provider result, a 400 number or a 5 to 6 digit number starting with 6 gets
            // a fixed label, and anything else returns "".
            if (TextUtils.isEmpty(location))
            {
                if (phoneNumber.startsWith("400"))
                {
                    location = "400电话";
                } else if (phoneNumber.startsWith("6") && phoneNumber.length() >= 5 && phoneNumber.length() <= 6)
                {
                    location = "集团短号";
                } else
                {
                    location = "";
                }
            } else
            {
                // Puts a full-width comma before each carrier name found in the provider's text.
                location = location.replace("移动", "，移动").replace("电信", "，电信").replace("联通", "，联通");
            }
            return location;
        } catch (Exception e)
        {
            // Any exception, for example a parse failure, returns null, which callers can tell
            // apart from "" meaning no location was found.
            Log.e(TAG, e.toString());
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }

}
