package com.fenretix.sdk.wepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.fenretix.sdk.wepay.ui.fragment.BottomButtonFragment;
import com.fenretix.sdk.wepay.ui.fragment.StartPageFragment;

/**
 * 人脸核验（实名认证）
 * Hosts the start page and the bottom button. Both start WbxSilentLivenessActivity for request 0;
 * a failed detection shows the pages again with its result code, a passed one ends the page with
 * "SUCCESS". Closing the page otherwise answers "CANCEL". The answer goes to WalletPay's callback.
 */
public class FaceActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getSTATE_START() {
            return STATE_START;
        }

        public String getEXTRA_RESULT_CODE() {
            return EXTRA_RESULT_CODE;
        }
    }

    private static final int STATE_START = 0;
    private static final int STATE_AGAIN = 1;
    private static final String EXTRA_RESULT_CODE = "extra_result_code";

    private String status = "CANCEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webox_activity_face);
        // After a re-creation the fragment manager restores both pages itself.
        if (savedInstanceState == null) {
            showPages(null);
        }
    }

    private void showPages(Bundle arguments) {
        StartPageFragment startPage = new StartPageFragment();
        BottomButtonFragment bottomButton = new BottomButtonFragment();
        if (arguments != null) {
            startPage.setArguments(new Bundle(arguments));
            bottomButton.setArguments(new Bundle(arguments));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_start_page, startPage)
                .replace(R.id.fl_bottom_button, bottomButton)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0) {
            return;
        }
        if (resultCode == RESULT_OK) {
            status = "SUCCESS";
            finish();
            return;
        }
        // No result code means the detection page closed by itself: shown as canceled (0).
        Bundle arguments = new Bundle();
        arguments.putInt(StartPageFragment.EXTRA_STATE, STATE_AGAIN);
        arguments.putInt(EXTRA_RESULT_CODE, data == null ? 0 : data.getIntExtra(EXTRA_RESULT_CODE, 0));
        showPages(arguments);
    }

    @Override
    public void finish() {
        super.finish();
        WalletPay.Companion.getInstance().notifyResult(AuthType.AUTO_CHECK_CER.name(), status,
                getString("SUCCESS".equals(status) ? R.string.wepay_face_success : R.string.wepay_face_cancel));
    }
}
