/*
 * Shows a QR code for a contact passed in the intent and lets the user share it as an image.
 * onCreate serializes the contact to JSON, Base64-encodes it into a query parameter of a download
 * URL, and renders that URL as a QR bitmap kept in qrBitmap. shareBarcode later reuses that bitmap
 * inside a separate share layout.
 */
package com.tellatia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.tellatia.R;
import com.tellatia.android.scanner.encode.QrCodeEncoder;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Contact;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IconUtils;

public class BarcodeActivity extends BaseActivity {

    @Bind(R.id.iv_barcode) ImageView iv_barcode;
    @Bind(R.id.tv_download_label) TextView tv_download_label;
    @Bind(R.id.ll_my_profile) LinearLayout ll_barcode;
    /**
     * Set once in onCreate; shareBarcode draws this same bitmap into the shared image.
     */
    private Bitmap qrBitmap;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        ButterKnife.bind(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        // The intent must carry a Contact under mFirmContact; without it contact is null and the
        // next line throws.
        Contact contact = getIntent().getParcelableExtra("mFirmContact");
        String hash = contact.toJSONObject().toString();
        String qrCode = "http://apk.tellatia.com/findLastApk?apk_id=28&hash=" +
            Base64.encodeToString(hash.getBytes(), Base64.CRLF);
        try {
            // 600 is passed as the size of the generated QR image.
            qrBitmap = QrCodeEncoder.encode(qrCode, 600);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // A failed encode leaves qrBitmap null; the screen then finishes and a toast asks the user
        // to try again.
        if (qrBitmap == null) {
            finish();
            CommonUtil.showToast(getApplicationContext(), "生成二维码失败, 请重新操作");
        }
        iv_barcode.setImageBitmap(qrBitmap);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the download label, builds the share image, then hides the label again. The share
     * image is the inflated item_barcode_share layout with the QR bitmap placed in it, turned into
     * a bitmap by IconUtils.viewToBitmap and passed to CommonUtil.shareBitmap.
     */
    @OnClick(R.id.btn_share) void shareBarcode() {
        tv_download_label.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.item_barcode_share, null);
        // This local shadows the field and points at the image view inside the inflated share
        // layout, not the one on screen.
        ImageView iv_barcode = (ImageView) view.findViewById(R.id.iv_barcode);
        iv_barcode.setImageBitmap(qrBitmap);
        Bitmap viewBitmap = IconUtils.viewToBitmap(view);
        tv_download_label.setVisibility(View.INVISIBLE);
        CommonUtil.shareBitmap(this, viewBitmap);
    }
}
