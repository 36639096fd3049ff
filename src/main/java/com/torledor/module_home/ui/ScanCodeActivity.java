/*
 * Shows a barcode scanner view and hands the scanner's lifecycle, state saving, permission results
 * and key presses to a CaptureManager built over the bound DecoratedBarcodeView.
 */
package com.torledor.module_home.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

public class ScanCodeActivity extends BaseActivity {
    @BindView(R2.id.dbv_custom)
    DecoratedBarcodeView dbvCustom;

    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_scan_code;
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initView() {
        // This requires dbvCustom to be bound already; the manager reads its settings from the
        // launching intent and its extras, then starts decoding.
        capture = new CaptureManager(this, dbvCustom);
        capture.initializeFromIntent(getIntent(), getIntent().getExtras());
        capture.decode();
    }

    /**
     * capture is set only in initView, so this and the other lifecycle forwards assume initView
     * has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the default handling runs only when the scanner
        // view reports the key as unhandled.
        return dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


}
