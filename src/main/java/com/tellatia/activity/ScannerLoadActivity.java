package com.tellatia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.tellatia.R;
import com.tellatia.android.scanner.CaptureActivity;
import com.tellatia.domain.Contact;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the scanner and dispatches the scanned content.
 *
 */
public class ScannerLoadActivity extends AppCompatActivity
{
  private Contact mFirmContact;

  private void startCapture()
  {
    Intent it = new Intent(this, CaptureActivity.class);
    startActivityForResult(it, 1001);
  }

  private void openBarcodeResult()
  {
    Intent it = new Intent(this, BarcodeActivity.class);
    it.putExtra("mFirmContact", this.mFirmContact);
    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    startActivityForResult(it, 1002);
  }

  public boolean isVCard(String content)
  {
    return (content.contains("BEGIN:VCARD")) && (content.contains("END:VCARD"));
  }

  public Contact parseVCard(String content)
  {
    Contact contact = new Contact();

    String[] lines = content.split("\n");
    for (String line : lines) {
      String type = line.split(":")[0];
      // limit the split so values containing ':' (e.g. URLs) stay whole
      String data = line.split(":", 2)[1];

      if ((type.equals("N")) || (type.equals("FN"))) {
        contact.addDetail(-1L, -1, data);
      } else if (type.contains("TEL")) {
        contact.addDetail(-1L, 0, data);
      } else if (type.contains("EMAIL")) {
        contact.addDetail(-1L, 1, data);
      } else if (type.contains("ADR")) {
        contact.addDetail(-1L, 2, data);
      } else if (type.contains("URL")) {
        contact.addDetail(-1L, 3, data);
      } else {
        Log.i("ScannerLoadActivity", "[No support type => " + type + "]");
      }
    }
    return contact;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if ((requestCode != 1001) || (resultCode != RESULT_OK) || (data == null))
    {
      finish();
      return;
    }

    String result = data.getExtras().getString("result");

    if (isVCard(result)) {
      Contact contact = parseVCard(result);
      Intent it = new Intent(this, ScannerContactResultActivity.class);
      it.putExtra("mFirmContact", contact);
      startActivityForResult(it, 1001);
    }
    else if (result.contains("http://apk.qrvendor.example/findLastApk?apk_id=28&hash=")) {
      result = result.replace("http://apk.qrvendor.example/findLastApk?apk_id=28&hash=", "");
      String base64DecodeString = new String(Base64.decode(result, Base64.CRLF));
      if (base64DecodeString.contains("session")&&base64DecodeString.contains("create_at")) {
        IntentNavigator.startScanResult(1003, this, base64DecodeString);

      } else {
        try
        {
          Intent it = new Intent(this, ScannerContactResultActivity.class);
          it.putExtra("mFirmContact", new Contact(new JSONObject(base64DecodeString)));
          startActivityForResult(it, 1001);
        } catch (JSONException | IllegalArgumentException e) {
          CommonUtil.showToast(this, "二维码中不含有可识别信息信息");
          e.printStackTrace();
          finish();
        }
      }
    } else if (result.startsWith("http://")) {
      Intent scanResultIntent = new Intent(Intent.ACTION_VIEW);

      scanResultIntent.setData(Uri.parse(result));
      startActivity(scanResultIntent);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scanner_load);

    int mode = getIntent().getIntExtra("operation_code", -1);
    if (mode == -1) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    if (mode == 1001) {
      startCapture();
    }
    if (mode == 1002)
    {
      this.mFirmContact = ((Contact)getIntent().getParcelableExtra("mFirmContact"));
      if (this.mFirmContact != null)
        openBarcodeResult();
      else
        CommonUtil.showToast(getApplicationContext(), "联系人信息有误");
    }
  }
}
