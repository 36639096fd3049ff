/*
 * Holds internal result codes as int constants on an annotation type. Failure codes run from 9001
 * to 9012, with 9100 for other errors, 1000 for success and -1 for unknown. CLASS retention keeps
 * the annotation in class files but not at run time.
 */
package com.fenretix.sensetime.merge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 内部异常码
 * 从9000开始
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface WbxCloudInternalCode {
    int SUCCESS = 1000;
    int OTHER_ERROR = 9100;
    int API_KEY_MISSING = 9001;
    int INVALID_API_KEY = 9002;
    int API_KEY_IS_DISABLED = 9003;
    int API_KEY_HAS_EXPIRED = 9004;
    int PERMISSION_DENIED = 9005;
    int BUNDLE_ID_MISSING = 9006;
    int BUNDLE_ID_IS_DISABLED = 9007;
    int DAILY_RATE_LIMIT_EXCEEDED = 9008;
    int APP_SIGN_MISSING = 9009;
    int INVALID_APP_SIGN = 9010;
    int INVALID_SIGNATURE = 9011;
    int INVALID_BUNDLE_ID = 9012;

    // UNKNOWN is negative, so it cannot collide with the success code or any failure code.
    int UNKNOWN = -1;

}
