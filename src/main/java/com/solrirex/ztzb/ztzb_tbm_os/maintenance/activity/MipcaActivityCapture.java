/*
 * onCreate opens the camera and asks for a single preview frame, and onPreviewFrame tries to
 * decode it. A Handler callback then either requests the next frame or passes the text to
 * openTicket, which looks it up in the local database. A match opens MaintenanceWrite and
 * finishes; no match shows a toast and resumes scanning. Each frame's result decides whether
 * another is requested, so only one request is open at a time.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.Utility;

import camera.PreviewCamera;

/**
 * 扫码维保: 从相机预览帧里读二维码。码里是保养内容的 MaintenanceItemId，查到其保养分类与内容后打开维保单填写界面
 * (Meka、SHD_Name 为空，由填写界面选择盾构机)；读不到码时隔 0.5 秒再取一帧。
 */
public class MipcaActivityCapture extends Activity implements PreviewCamera.PreviewCallback {
    private PreviewCamera camera;
    /**
     * This Handler is created during construction on the main thread, so posted runnables run on
     * the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        camera = PreviewCamera.open();
        camera.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        String text = null;
        try {
            // Decodes the whole frame: the crop starts at 0,0, spans width by height, and is not
            // flipped horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no code in this frame
        }
        final String code = text;
        // After a failed read, the next frame is requested 500 ms later; a decoded code is handled
        // with no delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, no further frame is requested and no ticket is
                // opened.
                if (isFinishing()) {
                    return;
                }
                if (code == null) {
                    camera.requestPreviewFrame(MipcaActivityCapture.this);
                } else {
                    openTicket(code);
                }
            }
        }, code == null ? 500 : 0);
    }

    private void openTicket(String code) {
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", MODE_PRIVATE, null);
        // The code is bound as a query argument. The join maps the item ID to its parent
        // maintenance, taking the ID and name from MaintenanceMasta and the item text from
        // MaintenanceItemMasta.
        Cursor c = db.rawQuery("select b.MaintenanceId,b.Name,a.MaintenanceItem from MaintenanceItemMasta as a"
                + " join MaintenanceMasta as b on a.MaintenanceId=b.MaintenanceId where a.MaintenanceItemId=?", new String[]{code});
        if (c.moveToFirst()) {
            Intent intent = new Intent(this, MaintenanceWrite.class);
            // The ID is sent as a string, so the receiver has to read it with getStringExtra.
            intent.putExtra("MaintenanceId", String.valueOf(c.getInt(0)));
            intent.putExtra("MaintenanceName", c.getString(1));
            intent.putExtra("MaintenanceItemName", c.getString(2));
            intent.putExtra("Meka", "");
            intent.putExtra("SHD_Name", "");
            startActivity(intent);
            finish();
        } else {
            Utility.showToast(this, "无法识别的维保二维码");
            // On an unknown code, scanning resumes after 500 ms unless the activity is closing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        camera.requestPreviewFrame(MipcaActivityCapture.this);
                    }
                }
            }, 500);
        }
        // This runs on both branches; startActivity and finish only schedule work, so the cursor
        // is still open until here.
        c.close();
    }

    @Override
    protected void onDestroy() {
        camera.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to MaintenanceActivity instead of using the default back
        // navigation.
        startActivity(new Intent(this, MaintenanceActivity.class));
        finish();
    }
}
