/*
 * Lets the user pick phone contacts and invite them by SMS. onCreate reads the share type and
 * wires the views, then starts an asynchronous query of phone numbers sorted by sort key. When the
 * query completes, the nested handler builds Contactor items, installs a ContactAdapter and sets
 * an item-click listener. Tapping the title's right button joins the adapter's checked contacts
 * into a recipient list and opens the SMS composer with share text chosen by type. getList reads
 * names and numbers from the same provider synchronously and unsorted.
 */
package com.calrara.driver.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.driver.adapter.ContactAdapter;
import com.calrara.driver.model.Contactor;
import com.calrara.utils.UIHelper;
import com.calrara.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity {

    private ListView contactListView;

    private ContactAdapter adapter;
    private AsyncQueryHandler asyncQuery;
    private ComTitleView comTitleView;
    // 0: share to drivers, 1: share to shippers
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Defaults to 0 (share to drivers) when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        // initView must run first because onQueryComplete uses contactListView, and asyncQuery
        // must exist before init starts the query.
        initView();
        asyncQuery = new ContactAsyncQueryHandler(getContentResolver());
        init();
    }

    private void init() {
        // The column order matters: onQueryComplete reads index 1 as the name and index 2 as the
        // number, so reordering the projection breaks it. Rows come back in ascending localized
        // sort-key order.
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // 查询的字段
        String[] projection = {Phone._ID,
                Phone.DISPLAY_NAME, Phone.NUMBER,
                Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID,
                Phone.PHOTO_ID, Phone.LOOKUP_KEY};
        // 按照sort_key升序查詢
        asyncQuery.startQuery(0, null, uri, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");
    }

    private void initView() {
        comTitleView = (ComTitleView) this.findViewById(R.id.com_title);
        contactListView = (ListView) findViewById(R.id.listView1);
        comTitleView.setOnRightListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // adapter stays null until the query completes, and that case counts as no
                // selection.
                List<Contactor> checkContactors = adapter == null ? new ArrayList<Contactor>() : adapter.getCheckContactors();
                if (checkContactors.size() == 0) {
                    UIHelper.showToast(getBaseContext(), R.string.yhl_no_choose);
                } else {
                    // Numbers are joined with ";" and no trailing separator, for example "111" and
                    // "222" give "111;222".
                    StringBuffer receiptList = new StringBuffer();
                    for (int i = 0; i < checkContactors.size(); i++) {
                        receiptList.append(checkContactors.get(i).getPhone());
                        if (i != checkContactors.size() - 1) {
                            receiptList.append(";");
                        }
                    }
                    Intent msgIntent = new Intent(Intent.ACTION_VIEW);
                    msgIntent.putExtra("address", receiptList.toString());
                    String sms_body = "";
                    // A type other than 0 or 1 leaves the message body empty.
                    if (type == 0) {
                        sms_body = getString(R.string.yhl_share_text) + getString(R.string.yhl_share_d_url);
                    } else if (type == 1) {
                        sms_body = getString(R.string.yhl_share_text) + getString(R.string.yhl_share_s_url);
                    }
                    msgIntent.putExtra("sms_body", sms_body);
                    // An ACTION_VIEW intent with the SMS MIME type, plus the address and sms_body
                    // extras, opens the messaging composer already filled in.
                    msgIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(msgIntent);
                }
            }

        });

    }

    /**
     * Runs the provider query on the calling thread; column 0 is the name and column 1 the number,
     * in no set order.
     */
    public ArrayList<Contactor> getList() {
        ArrayList<Contactor> list = new ArrayList<Contactor>();
        final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, // 联系人名字
                Phone.NUMBER, // 联系人电话.
        };

        // 联系人数据的uri
        android.net.Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursor = getContentResolver().query(uri, PHONES_PROJECTION,
                null, null, null);
        while (cursor.moveToNext()) {
            Contactor bean = new Contactor();

            // 得到名字
            bean.setName(cursor.getString(0));
            // 得到手机号码
            bean.setPhone(cursor.getString(1));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * AsyncQueryHandler runs the query on a worker thread and calls onQueryComplete on the thread
     * that created it, here the UI thread, so touching views there is allowed.
     */
    private class ContactAsyncQueryHandler extends AsyncQueryHandler {

        public ContactAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor leaves the list without an adapter, so the send button will
            // report no selection.
            if (cursor != null && cursor.getCount() > 0) {
                List<Contactor> contacts = new ArrayList<Contactor>();
                cursor.moveToFirst(); // 游标移动到第一项
                Contactor contactItem;
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);

                    contactItem = new Contactor();
                    contactItem.setName(name);
                    contactItem.setPhone(number);
                    contacts.add(contactItem);

                }
                if (contacts != null) {
                    adapter = new ContactAdapter(ContactActivity.this,
                            contacts);
                    contactListView.setAdapter(adapter);
                    contactListView
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The item is fetched through the adapter by position and
                                    // passed to the adapter's update.
                                    Contactor item = (Contactor) parent.getAdapter().getItem(position);
                                    adapter.update(item);

                                }
                            });
                }

            }
            // Closes the cursor in every non-null case, including when it has no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
