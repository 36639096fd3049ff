/*
 * Start page of face detection. It reuses the bottom button's permission and launch flow and adds
 * an error line that explains how the previous liveness attempt ended. The host passes that
 * attempt's result code and state in the fragment arguments. onResume reads them, turns the code
 * into a message through showErrorMessage, sets the button label and enables the button again. The
 * button stays disabled from launch until the next onResume.
 */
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

public class StartPageFragment extends AbstractFragment {

    /**
     * Has the same key text as BottomButtonFragment.EXTRA_STATE, so one argument Bundle carries
     * the state for either fragment.
     */
    public static final String EXTRA_STATE = "extra_state";

    /**
     * Assigned in onCreateView; showErrorMessage writes to it, so an error can only be shown after
     * the view exists.
     */
    public TextView mErrorMessageView = null;
    public TextView mButtonView = null;

    // Maps the liveness result code to an error message, -1 hides the message
    private void showErrorMessage(int resultCode) {
        int messageId;
        // Several codes share one message. Codes 2 and 3 both give the permission text, and 8, 17
        // and 18 all give the general license text.
        switch (resultCode) {
            case 0: {
                messageId = R.string.txt_error_canceled;
                break;
            }
            case 2:
            case 3: {
                messageId = R.string.txt_error_permission;
                break;
            }
            case 4: {
                messageId = R.string.txt_error_license_not_found;
                break;
            }
            case 5: {
                messageId = R.string.txt_error_state;
                break;
            }
            case 6: {
                messageId = R.string.txt_error_license_expire;
                break;
            }
            case 7: {
                messageId = R.string.txt_error_license_package_name;
                break;
            }
            case 8:
            case 17:
            case 18:
            {
                messageId = R.string.txt_error_license;
                break;
            }
            case 9: {
                messageId = R.string.txt_error_timeout;
                break;
            }
            case 10: {
                messageId = R.string.txt_error_model;
                break;
            }
            case 11: {
                messageId = R.string.txt_error_model_not_found;
                break;
            }
            case 12: {
                messageId = R.string.error_api_key_secret;
                break;
            }
            case 14: {
                messageId = R.string.error_server;
                break;
            }
            case 15: {
                messageId = R.string.txt_detect_fail;
                break;
            }
            case 20: {
                messageId = R.string.txt_error_network_timeout;
                break;
            }
            case 21: {
                messageId = R.string.invalid_arguments;
                break;
            }
            // Codes without a case end here and hide the line exactly as -1 does. Examples are 1,
            // 13, 16 and 19, any negative code, and anything above 21.
            default: {
                messageId = -1;
                break;
            }
        }

        // Only the default branch stores -1, so any matched code shows its text. GONE rather than
        // INVISIBLE also removes the line's space from the layout when there is no message.
        if (messageId > -1) {
            mErrorMessageView.setVisibility(View.VISIBLE);
            mErrorMessageView.setText(messageId);
        }
        else {
            mErrorMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * As in the bottom button, the result with request code 0 goes to the host activity. The
     * button stays disabled until onResume runs again.
     */
    private void startLivenessActivity() {
        getActivity().startActivityForResult(new Intent(getActivity(), WbxSilentLivenessActivity.class), 0);
        mButtonView.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webox_fragment_start_page, container, false);

        mErrorMessageView = rootView.findViewById(R.id.txt_error);
        mButtonView = rootView.findViewById(R.id.btn_start);
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same permission flow as the bottom button. Detection starts at once when the
                // activity holds both storage and camera permission, or on devices below API 23;
                // otherwise after the answer, once the camera is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissionList = null;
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
                        // Code 0 is the value checked in onRequestPermissionsResult. Returning
                        // here means detection waits for the user's answer.
                        requestPermissions(permissions, 0);
                        return;
                    }
                }
                startLivenessActivity();
            }
        });

        // An invalid color string in Constants makes Color.parseColor throw while the view is
        // being built.
        rootView.findViewById(R.id.btn_start).setBackgroundColor(Color.parseColor(Constants.buttonColor));
        ((TextView)rootView.findViewById(R.id.btn_start)).setTextColor(Color.parseColor(Constants.buttonTextColor));
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the camera is granted, detection starts. Otherwise (also when the request was
        // interrupted and the answers are empty) a toast is shown and the button stays enabled for
        // another try.
        if (requestCode == 0) {
            // Storage is not rechecked, so a refused storage permission alone does not block
            // detection.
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

        // The start state applies when there are no arguments or no EXTRA_STATE entry. Any other
        // state gives the "detect again" label.
        int state = FaceActivity.Companion.getSTATE_START();
        if (getArguments() != null) {
            state = getArguments().getInt(EXTRA_STATE, FaceActivity.Companion.getSTATE_START());

            // A missing code reads as -1, which hides the error line. For example, an argument
            // code of 9 shows the timeout text, and no code shows nothing. When there are no
            // arguments at all, showErrorMessage is not called and the line keeps its layout
            // visibility.
            int resultCode = getArguments().getInt(FaceActivity.Companion.getEXTRA_RESULT_CODE(), -1);
            showErrorMessage(resultCode);
        }

        mButtonView.setText(state == FaceActivity.Companion.getSTATE_START() ? R.string.txt_start_detect
                : R.string.txt_detect_again);
        // Enabling here closes the cycle opened by startLivenessActivity, so the button can be
        // tapped again after the liveness screen returns.
        mButtonView.setEnabled(true);
    }
}
