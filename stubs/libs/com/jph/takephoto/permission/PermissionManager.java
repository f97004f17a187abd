// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// decides which permissions a TakePhoto call needs (the camera for taking a photo, storage for any pick),
// requests the ones the app declares in its manifest but does not hold yet, and turns the user's answer
// into a TPermissionType.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionManager {
    public enum TPermissionType {
        /** Everything needed is held; the call goes ahead. */
        GRANTED,
        /** The user refused a needed permission. */
        DENIED,
        /** Permissions were requested; the call waits for the answer. */
        WAIT,
        /** The call needs no permission. */
        NOT_NEED
    }

    private static final int REQUEST_PERMISSIONS = 0x6A10;

    private PermissionManager() {
    }

    /**
     * GRANTED or NOT_NEED when the call may go ahead; WAIT after requesting missing permissions (the answer
     * arrives in the host's onRequestPermissionsResult).
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        String[] needed;
        if (name.startsWith("onPickFromCapture")) {
            needed = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (name.startsWith("onPick")) {
            needed = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<String>();
        for (String permission : needed) {
            // A permission the manifest does not declare can never be granted, and the call does not need it.
            if (isDeclared(activity, permission)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        return TPermissionType.WAIT;
    }

    private static boolean isDeclared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String declared : info.requestedPermissions) {
                    if (permission.equals(declared)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /** The answer to this class's own request: GRANTED or DENIED; NOT_NEED for other requests. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return TPermissionType.NOT_NEED;
        }
        // An empty answer means the request was interrupted.
        if (grantResults == null || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * GRANTED makes the held-back call again (through its proxy); DENIED reports a failure to the listener;
     * anything else does nothing.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (TPermissionType.GRANTED.equals(type)) {
            if (invokeParam == null) {
                return;
            }
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有获得所需的权限，无法选取图片");
        }
    }
}
