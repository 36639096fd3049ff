package com.fenretix.sdk.wepay.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.constant.Constants;
import com.fenretix.sdk.wepay.other.liveness.silent.WbxSilentLivenessActivity;
import com.fenretix.sdk.wepay.ui.activity.FaceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部按钮
 */
public class BottomButtonFragment extends AbstractFragment {

    public static final String EXTRA_STATE = "extra_state";
    /**
     * Assigned in onCreateView; startLivenessActivity and onResume dereference it, so both depend
     * on the view having been created first.
     */
    public TextView mButtonView = null;

    /**
     * The launch goes through getActivity(), so the liveness result with request code 0 reaches
     * the host activity's onActivityResult, not this fragment. Disabling the button stops a quick
     * second tap from starting a second launch before onResume enables it again.
     */
    private void startLivenessActivity() {
        getActivity().startActivityForResult(new Intent(getActivity(), WbxSilentLivenessActivity.class), 0);
        mButtonView.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webox_fragment_bottom_button, container, false);

        mButtonView = rootView.findViewById(R.id.btn_start);
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the checks are skipped
                // and detection starts immediately.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissionList = null;
                    // Each missing permission is added to the list, which is created lazily. For
                    // example, storage granted but camera refused gives a one-element request
                    // holding only CAMERA.
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (permissionList == null)
                            permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.CAMERA);
                    }
                    if (permissionList != null) {
                        String[] permissions = new String[permissionList.size()];
                        permissionList.toArray(permissions);
                        // The fragment's own requestPermissions sends the answer to
                        // onRequestPermissionsResult below with code 0; the return defers the
                        // launch until then.
                        requestPermissions(permissions, 0);
                        return;
                    }
                }
                startLivenessActivity();
            }
        });

        // Color.parseColor throws IllegalArgumentException if the configured strings are not color
        // text such as "#RRGGBB", so bad values fail here while the view is created.
        rootView.findViewById(R.id.btn_start).setBackgroundColor(Color.parseColor(Constants.buttonColor));
        ((TextView)rootView.findViewById(R.id.btn_start)).setTextColor(Color.parseColor(Constants.buttonTextColor));
        ((TextView)rootView.findViewById(R.id.txt_copyright)).setText(getResources().getString(R.string.txt_copyright));
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 matches the code passed to requestPermissions in the click handler. Detection starts
        // once the camera is granted; an interrupted request (empty answers) counts as refused.
        if (requestCode == 0) {
            // Only the camera decides the outcome, so detection still starts when storage was
            // refused but the camera was granted.
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startLivenessActivity();
            }
            else {
                Toast.makeText(getActivity(), R.string.txt_error_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no arguments, or no EXTRA_STATE entry, the state falls back to the start state. Any
        // other value switches the label to the "detect again" text.
        int state = FaceActivity.Companion.getSTATE_START();
        if (getArguments() != null) {
            state = getArguments().getInt(EXTRA_STATE, FaceActivity.Companion.getSTATE_START());
        }

        mButtonView.setText(state == FaceActivity.Companion.getSTATE_START() ? R.string.txt_start_detect
                : R.string.txt_detect_again);
        mButtonView.setEnabled(true);
    }
}
